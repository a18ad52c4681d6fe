// Stand-in for ExoPlayer 2.8 (com.google.android.exoplayer2.source.dash.manifest.DashManifestParser): parses an
// MPD (static, on-demand) with a DOM parser. It reads durations, BaseURLs (MPD/Period/AdaptationSet/
// Representation, each resolved against the one above, the first against the manifest's URL), the formats
// (mimeType/contentType, codecs, bandwidth, width, height, lang) and the files of each representation:
// its BaseURL (SegmentBase or no segment info), SegmentList (Initialization@sourceURL, SegmentURL@media) or
// SegmentTemplate (@initialization, @media with $RepresentationID$/$Number$/$Bandwidth$/$Time$, from its
// SegmentTimeline or @duration).
package com.google.android.exoplayer2.source.dash.manifest;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.util.MimeTypes;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

public class DashManifestParser {

    private static final Pattern DURATION = Pattern.compile(
            "^(-)?P(?:([0-9.]+)Y)?(?:([0-9.]+)M)?(?:([0-9.]+)D)?(?:T(?:([0-9.]+)H)?(?:([0-9.]+)M)?(?:([0-9.]+)S)?)?$");
    private static final Pattern TEMPLATE = Pattern.compile("\\$(RepresentationID|Number|Bandwidth|Time)(%0\\d+d)?\\$");

    public DashManifest parse(Uri uri, InputStream inputStream) throws IOException {
        Element mpd;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            mpd = factory.newDocumentBuilder().parse(inputStream).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("Bad DASH manifest " + uri, e);
        }
        if (!"MPD".equals(name(mpd))) {
            throw new IOException("Not a DASH manifest: " + uri);
        }
        String baseUrl = resolve(uri.toString(), mpd);
        long durationMs = parseDuration(mpd.getAttribute("mediaPresentationDuration"), C.TIME_UNSET);
        List<Element> periodElements = children(mpd, "Period");
        List<Period> periods = new ArrayList<>();
        long nextStartMs = 0;
        for (int p = 0; p < periodElements.size(); p++) {
            Element period = periodElements.get(p);
            long startMs = parseDuration(period.getAttribute("start"), nextStartMs);
            long periodDurationMs = parseDuration(period.getAttribute("duration"), C.TIME_UNSET);
            if (periodDurationMs == C.TIME_UNSET && p == periodElements.size() - 1 && durationMs != C.TIME_UNSET) {
                periodDurationMs = durationMs - startMs;
            }
            if (periodDurationMs != C.TIME_UNSET) {
                nextStartMs = startMs + periodDurationMs;
            }
            String periodBase = resolve(baseUrl, period);
            List<AdaptationSet> sets = new ArrayList<>();
            List<Element> setElements = children(period, "AdaptationSet");
            for (int a = 0; a < setElements.size(); a++) {
                sets.add(parseAdaptationSet(setElements.get(a), a, periodBase, periodDurationMs));
            }
            periods.add(new Period(period.getAttribute("id"), startMs, sets));
        }
        if (durationMs == C.TIME_UNSET && !periods.isEmpty() && nextStartMs > 0) {
            durationMs = nextStartMs;
        }
        return new DashManifest(durationMs, periods);
    }

    private AdaptationSet parseAdaptationSet(Element set, int index, String base, long periodDurationMs)
            throws IOException {
        String setBase = resolve(base, set);
        int type = C.TRACK_TYPE_UNKNOWN;
        List<Representation> representations = new ArrayList<>();
        for (Element rep : children(set, "Representation")) {
            String mimeType = attr(rep, set, "mimeType");
            if (mimeType == null && attr(rep, set, "contentType") != null) {
                mimeType = attr(rep, set, "contentType") + "/mp4";
            }
            int trackType = MimeTypes.getTrackType(mimeType);
            String sampleMimeType = trackType == C.TRACK_TYPE_TEXT ? mimeType : null;
            Format format = new Format(rep.getAttribute("id"), mimeType, sampleMimeType, attr(rep, set, "codecs"),
                    intAttr(rep, null, "bandwidth"), intAttr(rep, set, "width"), intAttr(rep, set, "height"),
                    0, attr(rep, set, "lang"));
            String repBase = resolve(setBase, rep);
            representations.add(new Representation(format, repBase, segmentUrls(rep, set, repBase, format,
                    periodDurationMs)));
            if (type == C.TRACK_TYPE_UNKNOWN) {
                type = trackType;
            }
        }
        int id = set.hasAttribute("id") ? Integer.parseInt(set.getAttribute("id")) : index;
        return new AdaptationSet(id, type, representations);
    }

    private List<String> segmentUrls(Element rep, Element set, String base, Format format, long periodDurationMs)
            throws IOException {
        LinkedHashSet<String> urls = new LinkedHashSet<>();
        Element repList = child(rep, "SegmentList");
        Element setList = child(set, "SegmentList");
        Element repTemplate = child(rep, "SegmentTemplate");
        Element setTemplate = child(set, "SegmentTemplate");
        if (repList != null || setList != null) {
            Element list = repList != null ? repList : setList;
            Element init = child(list, "Initialization");
            if (init == null && repList != null && setList != null) {
                init = child(setList, "Initialization");
            }
            if (init != null) {
                urls.add(init.hasAttribute("sourceURL") ? resolve(base, init.getAttribute("sourceURL")) : base);
            }
            List<Element> segments = children(list, "SegmentURL");
            if (segments.isEmpty() && repList != null && setList != null) {
                segments = children(setList, "SegmentURL");
            }
            for (Element segment : segments) {
                urls.add(segment.hasAttribute("media") ? resolve(base, segment.getAttribute("media")) : base);
            }
        } else if (repTemplate != null || setTemplate != null) {
            String init = attr(repTemplate, setTemplate, "initialization");
            String media = attr(repTemplate, setTemplate, "media");
            long startNumber = longAttr(repTemplate, setTemplate, "startNumber", 1);
            long timescale = longAttr(repTemplate, setTemplate, "timescale", 1);
            if (init != null) {
                urls.add(resolve(base, fill(init, format, 0, 0)));
            }
            if (media != null) {
                Element timeline = repTemplate != null ? child(repTemplate, "SegmentTimeline") : null;
                if (timeline == null && setTemplate != null) {
                    timeline = child(setTemplate, "SegmentTimeline");
                }
                long number = startNumber;
                if (timeline != null) {
                    long time = 0;
                    for (Element s : children(timeline, "S")) {
                        if (s.hasAttribute("t")) {
                            time = Long.parseLong(s.getAttribute("t"));
                        }
                        long d = Long.parseLong(s.getAttribute("d"));
                        int repeat = s.hasAttribute("r") ? Integer.parseInt(s.getAttribute("r")) : 0;
                        for (int r = 0; r <= repeat; r++) {
                            urls.add(resolve(base, fill(media, format, number++, time)));
                            time += d;
                        }
                    }
                } else {
                    long duration = longAttr(repTemplate, setTemplate, "duration", 0);
                    if (duration > 0 && periodDurationMs != C.TIME_UNSET) {
                        long count = (long) Math.ceil(periodDurationMs * timescale / (1000.0 * duration));
                        for (long i = 0; i < count; i++) {
                            urls.add(resolve(base, fill(media, format, number++, i * duration)));
                        }
                    }
                }
            }
        } else {
            urls.add(base);
        }
        return new ArrayList<>(urls);
    }

    private static String fill(String template, Format format, long number, long time) {
        StringBuffer out = new StringBuffer();
        Matcher m = TEMPLATE.matcher(template.replace("$$", "\u0000"));
        while (m.find()) {
            String value;
            switch (m.group(1)) {
                case "RepresentationID":
                    value = format.id;
                    break;
                case "Bandwidth":
                    value = m.group(2) != null ? String.format(m.group(2), format.bitrate) : "" + format.bitrate;
                    break;
                case "Time":
                    value = m.group(2) != null ? String.format(m.group(2), time) : "" + time;
                    break;
                default:
                    value = m.group(2) != null ? String.format(m.group(2), number) : "" + number;
            }
            m.appendReplacement(out, Matcher.quoteReplacement(value));
        }
        m.appendTail(out);
        return out.toString().replace("\u0000", "$");
    }

    static long parseDuration(String value, long defaultMs) {
        if (value == null || value.isEmpty()) {
            return defaultMs;
        }
        Matcher m = DURATION.matcher(value.trim());
        if (!m.matches()) {
            return defaultMs;
        }
        double seconds = number(m.group(2)) * 31556908 + number(m.group(3)) * 2629739 + number(m.group(4)) * 86400
                + number(m.group(5)) * 3600 + number(m.group(6)) * 60 + number(m.group(7));
        long ms = Math.round(seconds * 1000);
        return m.group(1) != null ? -ms : ms;
    }

    private static double number(String value) {
        return value == null ? 0 : Double.parseDouble(value);
    }

    private static String resolve(String base, Element element) throws IOException {
        Element baseUrl = child(element, "BaseURL");
        return baseUrl == null ? base : resolve(base, baseUrl.getTextContent().trim());
    }

    private static String resolve(String base, String reference) throws IOException {
        return new URL(new URL(base), reference).toString();
    }

    private static String name(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    private static List<Element> children(Element parent, String name) {
        List<Element> result = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && name.equals(name(n))) {
                result.add((Element) n);
            }
        }
        return result;
    }

    private static Element child(Element parent, String name) {
        List<Element> list = children(parent, name);
        return list.isEmpty() ? null : list.get(0);
    }

    // The attribute of the inner element, else of the outer one (either may be null), else null.
    private static String attr(Element inner, Element outer, String name) {
        if (inner != null && inner.hasAttribute(name)) {
            return inner.getAttribute(name);
        }
        if (outer != null && outer.hasAttribute(name)) {
            return outer.getAttribute(name);
        }
        return null;
    }

    private static int intAttr(Element inner, Element outer, String name) {
        String value = attr(inner, outer, name);
        return value == null ? Format.NO_VALUE : Integer.parseInt(value);
    }

    private static long longAttr(Element inner, Element outer, String name, long defaultValue) {
        String value = attr(inner, outer, name);
        return value == null ? defaultValue : Long.parseLong(value);
    }
}

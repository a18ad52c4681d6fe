/*
 * Stateless helpers called from screens across the app; each method stands alone and needs only a
 * Context or plain values. The method with the most behaviour builds a pop-up from the
 * premium_users_pop_up layout. Its third text line, chosen by an integer code, can open the
 * packages screen or an FAQ page in WebView.
 */
package com.obvelia.medical.obvelia.Helper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Typeface;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelia.medical.obvelia.Constant.Constant;
import com.obvelia.medical.obvelia.R;
import com.obvelia.medical.obvelia.WebView;
import com.obvelia.medical.obvelia.packages.Packages;

public class HelperUtil  {

    /**
     * Returns {width, height} of the default display in pixels, as reported by Display.getSize.
     */
    public int[] getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        int[] array = new int[2];
        array[0] = width;
        array[1] = height;
        return array;
    }

    public float getDiscount(float mrp, float discount) {
        // discount is a percentage; the discounted part is rounded up before subtracting
        float finalAmount = Float.parseFloat((mrp - Math.ceil((double) (mrp * discount)) / 100) + "");
        return finalAmount;
    }

    public static String getIMEINumber(Context c) {
        String deviceId;
        TelephonyManager telephonyManager = ((TelephonyManager) c.getSystemService(c.TELEPHONY_SERVICE));


        // Needs the phone-state permission; Android throws SecurityException without it.
        deviceId = telephonyManager.getDeviceId();


        return deviceId;
    }

    /**
     * head1 to head3 fill the first three text lines; clickPackages 1 opens the packages screen
     * and 2 opens the FAQ page when the third line is tapped, while other values only close the
     * dialog.
     */
    public void showDialog(final Context context, String head1, String head2, String head3, int close, final int clickPackages, final int courseId) {
        // A null context shows nothing, since the dialog, layout and font all need it.
        if (context != null) {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.premium_users_pop_up);
            final ImageView icon = (ImageView) dialog.findViewById(R.id.icon);
            final TextView headText = (TextView) dialog.findViewById(R.id.head1);
            final TextView head2Text = (TextView) dialog.findViewById(R.id.head2);
            final TextView head3Text = (TextView) dialog.findViewById(R.id.head3);
            final TextView head4Text = (TextView) dialog.findViewById(R.id.head4);

            headText.setText(head1);
            head2Text.setText(head2);
            head3Text.setText(head3);
            Typeface font1 = Typeface.createFromAsset(context.getAssets(), "verdana.ttf");
            headText.setTypeface(font1);
            head2Text.setTypeface(font1);
            head3Text.setTypeface(font1);
            head4Text.setTypeface(font1);
            // close == 1 replaces the head3 text set above with "View Schedule" and shows a
            // calendar icon; any other value shows the premium ribbon.
            if (close == 1) {
                head3Text.setText("View Schedule");
                icon.setImageResource(R.drawable.cal_pop);

            } else {
                icon.setImageResource(R.drawable.ribbon_premium);
            }
            head3Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The two checks are separate ifs, but clickPackages holds a single value, so
                    // at most one screen opens.
                    if (clickPackages == 1) {
                        Intent packagIntent = new Intent(context, Packages.class);
                        packagIntent.putExtra("dashBoardType", "packages");
                        // NEW_TASK allows starting from a context that is not an activity.
                        packagIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(packagIntent);
                        dialog.dismiss();

                    } if (clickPackages == 2) {
                        String url = Constant.faqUrl;
                        dialog.dismiss();
                        Intent intent = new Intent(context,WebView.class);
                        intent.putExtra("url",url);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    }
                }
            });

            // The fourth line only closes the dialog.
            head4Text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }

    /**
     * Applies the icon font from assets; a null context leaves the TextView unchanged, and any
     * failure, such as a missing asset or a null textView, is ignored.
     */
    public void setTypeFace(Context context, TextView textView) {
        try {

            if (context != null) {
                Typeface font1 = Typeface.createFromAsset(context.getAssets(), "fontawesome-webfont.ttf");
                textView.setTypeface(font1);
            }
        } catch (NullPointerException e) {

        } catch (RuntimeException r) {

        } catch (Exception e) {

        }
    }
}

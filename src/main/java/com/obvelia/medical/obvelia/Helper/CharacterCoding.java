/*
 * Turns backslash escapes in a string into the characters they stand for, reading the input once
 * from left to right.
 */
package com.obvelia.medical.obvelia.Helper;

public class CharacterCoding {

    //turns the escapes of a java or javascript string literal (quote, backslash, n t r b f, unicode and octal) back into characters
    public static String unescapeJava(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(str.length());
        int length = str.length();
        for (int i = 0; i < length; i++) {
            char ch = str.charAt(i);
            // A backslash that is the last character has nothing to escape and is copied as is.
            if (ch != '\\' || i + 1 >= length) {
                out.append(ch);
                continue;
            }
            char next = str.charAt(++i);
            switch (next) {
                case 'n':
                    out.append('\n');
                    break;
                case 't':
                    out.append('\t');
                    break;
                case 'r':
                    out.append('\r');
                    break;
                case 'b':
                    out.append('\b');
                    break;
                case 'f':
                    out.append('\f');
                    break;
                case 'u':
                    if (i + 4 < length) {
                        try {
                            out.append((char) Integer.parseInt(str.substring(i + 1, i + 5), 16));
                            i += 4;
                            break;
                        } catch (NumberFormatException e) {
                        }
                    }
                    out.append('\\').append(next);
                    break;
                default:
                    if (next >= '0' && next <= '7') {
                        int end = i;
                        // An octal escape takes up to three digits when the first is 0-3,
                        // otherwise two, keeping the value at most 0377. For example, \101 gives
                        // 'A', and \400 reads as \40 (a space) followed by '0'.
                        int max = next <= '3' ? 3 : 2;
                        while (end < length && end - i < max && str.charAt(end) >= '0' && str.charAt(end) <= '7') {
                            end++;
                        }
                        out.append((char) Integer.parseInt(str.substring(i, end), 8));
                        // i is left on the last digit, so the loop's i++ resumes after the escape.
                        i = end - 1;
                    } else {
                        // Any other escaped character, including a quote or a backslash, is kept
                        // without its leading backslash.
                        out.append(next);
                    }
                    break;
            }
        }
        return out.toString();
    }
}

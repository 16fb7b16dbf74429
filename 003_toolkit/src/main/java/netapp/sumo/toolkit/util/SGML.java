package netapp.sumo.toolkit.util;

/**
 * This class implements some basic sgml encoding.
 */

public class SGML {
    /**
     * Encodes as numeric character references. Every char at or above 128, plus space, double
     * quote, & , < and >, becomes &#N; with N as the decimal char value, so "<B>" gives
     * "&#60;B&#62;". It works per UTF-16 char, so a surrogate pair yields two references. Null
     * input returns null.
     */
    public static String encode(String s) {
        if( s == null ) return null;

        char c;
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < s.length(); i++) {
            c = s.charAt(i);
            // The space is encoded too, so " " gives "&#32;".
            if (!(c < 128) || c == ' ' || c == '"' || c == '&' || c == '<' || c == '>') {
                sb.append(new StringBuffer().append("&#").append((int) c).append(";").toString());
            }
            else sb.append(c);
        }

        return sb.toString();
    }

    /**
     * Reverses encode, and also accepts hex references, so "&#x41;" gives "A". Any text that does
     * not form a complete reference is copied unchanged.
     */
    public static String decode(String sSrc) {
        if( sSrc == null ) return null;

        StringBuffer sbResult = new StringBuffer();
        // States: 0 is plain text, 1 is after "&", 2 is after "&#", 3 is after "&#x", and 4 is
        // inside the digits. tokenStr holds the reference read so far, so it can be emitted
        // verbatim if it breaks off.
        int state = 0;
        char ch;
        int tokenValue = 0;
        boolean isHex = false;
        StringBuffer tokenStr = new StringBuffer();

        for (int i = 0; i < sSrc.length(); i++) {
            ch = sSrc.charAt(i);

            switch (ch) {
                case '&':
                    state = 1;
                    isHex = false;
                    // A new "&" flushes any partial reference as text, so "&&#65;" gives "&A".
                    sbResult.append( tokenStr );
                    tokenStr.setLength(0);
                    tokenStr.append(ch);
                    break;
                case '#':
                    if (state == 1) {
                        state = 2;
                        tokenValue = 0;
                        tokenStr.append(ch);
                    }
                    else {
                        state = 0;
                        isHex = false;
                        sbResult.append( tokenStr );
                        tokenStr.setLength(0);
                        sbResult.append( ch );
                    }
                    break;
                case 'x':
                case 'X':
                    if (state == 2) {
                        state = 3;
                        isHex = true;
                        tokenValue = 0;
                        tokenStr.append(ch);
                    }
                    else {
                        state = 0;
                        isHex = false;
                        sbResult.append( tokenStr );
                        tokenStr.setLength(0);
                        sbResult.append( ch );
                    }
                    break;
                case '0':
                case '1':
                case '2':
                case '3':
                case '4':
                case '5':
                case '6':
                case '7':
                case '8':
                case '9':
                case 'a':
                case 'b':
                case 'c':
                case 'd':
                case 'e':
                case 'f':
                case 'A':
                case 'B':
                case 'C':
                case 'D':
                case 'E':
                case 'F':
                    // Decimal digits are accepted after "&#" or "&#x"; hex letters only after "&#x".
                    boolean isDigit = (ch >= '0' && ch <= '9');
                    // In a decimal reference a letter ends it, and the letter is copied as text,
                    // so "&#1b;" stays "&#1b;". A digit directly after "&" is plain text too.
                    if ((isDigit && (state == 2 || state == 3 || state == 4)) ||
                            (isHex && (state == 3 || state == 4))) {
                        state = 4;
                        // tokenValue is not bounded here. The final char cast keeps only the low
                        // 16 bits, so "&#65601;" gives "A" (65601 - 65536 = 65).
                        tokenValue *= (isHex ? 16 : 10);
                        if (ch >= 'A' && ch <= 'F') {
                            tokenValue += (ch - 'A' + 10);
                        }
                        else if (ch >= 'a' && ch <= 'f') {
                            tokenValue += (ch - 'a' + 10);
                        }
                        else {
                            tokenValue += (ch - '0');
                        }

                        tokenStr.append( ch );
                    }
                    else {
                        state = 0;
                        isHex = false;
                        sbResult.append( tokenStr );
                        tokenStr.setLength(0);
                        sbResult.append( ch );
                    }
                    break;
                case ';':
                    if (state == 4) {
                        // Only state 4 completes a reference, so "&#;" and "&#x;" are left as
                        // text.
                        sbResult.append( (char) tokenValue );
                        tokenStr.setLength(0);
                        state = 0;
                        isHex = false;
                    }
                    else {
                        state = 0;
                        isHex = false;
                        sbResult.append( tokenStr );
                        tokenStr.setLength(0);
                        sbResult.append( ch );
                    }
                    break;
                default:
                    state = 0;
                    isHex = false;
                    sbResult.append( tokenStr );
                    tokenStr.setLength(0);
                    sbResult.append( ch );
                    break;
            }
        }

        // A reference cut off at the end of the input, such as "&#65", is kept as text.
        sbResult.append( tokenStr );
        return sbResult.toString();
    }

    private static void testEncode(String title, String s) {
        try {
            System.out.println(title);
            String t = encode(s);
            System.out.println(new StringBuffer().append("  encoded: ").append(t).toString());
            String u = decode(t);
            System.out.println(new StringBuffer().append("  decoded: ").append(u).toString());
        }
        catch (Exception e) {
            System.out.println(new StringBuffer().append("  ").append(e.toString()).toString());
        }
    }

    public static void main( String[] sa ) {
        if (sa.length == 1) {
            testEncode("user specified Unicode to SGML:", sa[0]);
        }
        else {
            System.out.println();
            System.out.println("Encoding to SGML");
            System.out.println("  multi-byte printed as SGML");
            System.out.println();
            testEncode("should encode to ABC", "ABC");
            testEncode("should encode to &#43707;cc&#56814;", "\uaabbcc\uddee");
            testEncode("should encode to &#65535;", "\uffff");
            testEncode("should encode to &#34;", "\"");
            testEncode("should encode to &#60;B&#62;Hello&#60;/B&#62;", "<B>Hello</B>");
        }
    }
}

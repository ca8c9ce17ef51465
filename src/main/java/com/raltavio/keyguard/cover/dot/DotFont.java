/*
 * Turns one character into a dot bitmap: it encodes the character in GB2312, uses the two code
 * bytes to find a 24-byte glyph in the kphone.dat asset, and unpacks those bytes into a 12 by 16
 * grid of booleans. A character that encodes to a single byte gets a blank glyph.
 */
package com.raltavio.keyguard.cover.dot;

import com.raltavio.common.KApp;

import java.io.InputStream;

public final class DotFont
{
    private static int[] getGbCodes(char c) // get GB2312 code bytes
    {
        String s = String.valueOf(c);
        byte[] data = null;
        int[] result = new int[2];

        try
        {
            data = s.getBytes("GB2312");
            if (data.length >= 2)
            {
                // Java bytes are signed, so adding 256 turns a value such as -80 back into 176. A
                // one-byte encoding leaves both entries 0, which readFontBitmap treats as blank.
                result[0] = data[0] < 0 ? data[0] + 256 : (int) data[0];
                result[1] = data[1] < 0 ? data[1] + 256 : (int) data[1];
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return result;
    }

    private static byte[] readFontBitmap(char c) // get fontData
    {
        byte[] bfont = null;
        try
        {
            int i1_byte = 24;
            int gbCodes[] = getGbCodes(c);
            if (gbCodes[0] == 0)
            {
                return new byte[i1_byte];
            }
            // Subtracting 160 gives the GB2312 row and cell, each 1 to 94, and glyphs sit row
            // after row at 24 bytes each. Bytes 176 and 161 give row 16, cell 1, so the skip is (1
            // + 94 * 15 - 1) * 24 = 33840 bytes.
            gbCodes[0] -= 160;
            gbCodes[1] -= 160;
            InputStream is = KApp.appContext.getResources().getAssets().open("kphone.dat");
            long toSkip = (gbCodes[1] + 94 * (gbCodes[0] - 1) - 1) * i1_byte;
            // skip may stop short, so it loops; when it returns 0, a single read checks for end of
            // stream before counting one byte.
            while (toSkip > 0)
            {
                long n = is.skip(toSkip);
                if (n <= 0)
                {
                    if (is.read() < 0)
                    {
                        break;
                    }
                    n = 1;
                }
                toSkip -= n;
            }
            bfont = new byte[i1_byte];
            int off = 0;
            // read may return fewer bytes than asked, so it loops until 24 are filled or the
            // stream ends, leaving any unread tail as zeros.
            while (off < i1_byte)
            {
                int n = is.read(bfont, off, i1_byte - off);
                if (n < 0)
                {
                    break;
                }
                off += n;
            }
            is.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return bfont;
    }

    public static boolean[][] getDots(char c)
    {
        byte[] bFont = readFontBitmap(c);
        // Each of the 12 rows takes two bytes, high bit first: bit 7 - k1 of the first byte fills
        // columns 0 to 7, the second byte columns 8 to 15.
        boolean[][] dots = new boolean[12][16];
        int i = 0;

        for (int indexRow = 0; indexRow < 12; indexRow++)
        {
            for (int j1 = 0; j1 < 2; j1++)
            {
                for (int k1 = 0; k1 < 8; k1++) // 遍历半行
                {
                    dots[indexRow][j1 * 8 + k1] = (bFont[i] >> 7 - k1 & 1) == 1 ? true : false; // int number to boolean array
                }
                i++;
            }
        }

        return dots;
    }
}

/*
 * Maps an area value to a minimum point count through fixed thresholds. Each band's upper bound is
 * inclusive, and the count rises by one per band from 1 up to 27 at 1000. Larger areas scale in
 * proportion.
 */
package com.mitezo.ut337b.util;

public class AreaTableUtil
{
    /* 面积 与所需包含的最少点数*/
    public static int getPointCount_Min(float size)
    {
        // Bands are tested in ascending order, so the first bound at or above size wins. For
        // example, 30 fails 28 but passes 32 and returns 8, and zero or negative sizes return 1.
        if (size <= 2f)
        {
            return 1;
        }
        else if (size <= 4f)
        {
            return 2;
        }
        else if (size <= 6f)
        {
            return 3;
        }
        else if (size <= 8f)
        {
            return 4;
        }
        else if (size <= 10f)
        {
            return 5;
        }
        else if (size <= 24f)
        {
            return 6;
        }
        else if (size <= 28f)
        {
            return 7;
        }
        else if (size <= 32f)
        {
            return 8;
        }
        else if (size <= 36f)
        {
            return 9;
        }
        else if (size <= 52f)
        {
            return 10;
        }
        else if (size <= 56f)
        {
            return 11;
        }
        else if (size <= 64f)
        {
            return 12;
        }
        else if (size <= 68f)
        {
            return 13;
        }
        else if (size <= 72f)
        {
            return 14;
        }
        else if (size <= 76f)
        {
            return 15;
        }
        else if (size <= 104f)
        {
            return 16;
        }
        else if (size <= 108f)
        {
            return 17;
        }
        else if (size <= 116f)
        {
            return 18;
        }
        else if (size <= 148f)
        {
            return 19;
        }
        else if (size <= 156f)
        {
            return 20;
        }
        else if (size <= 192f)
        {
            return 21;
        }
        else if (size <= 232f)
        {
            return 22;
        }
        else if (size <= 276f)
        {
            return 23;
        }
        else if (size <= 352f)
        {
            return 24;
        }
        else if (size <= 436f)
        {
            return 25;
        }
        else if (size <= 636f)
        {
            return 26;
        }
        else if (size <= 1000f)
        {
            return 27;
        }
        else if (size > 1000f)
        {
            // The cast truncates: 2000 gives 27*2000/1000 = 54, while 1001 gives 27.027 and stays
            // at 27, the same as the last band.
            return (int)((27*size)/1000f);
        }
        // Reached only when every comparison above is false, which for a float happens only with
        // NaN.
        return 32;
    }
}

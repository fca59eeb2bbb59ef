/*
 * Looks up sampling figures for LevelType.ISO_4 through ISO_9 by ChannelType. It gives a minimum
 * sampling time in seconds, a minimum volume obtained by multiplying that time by a fixed factor,
 * and a maximum concentration. Both tables are nested if chains, first on level and then on
 * channel. Any level or channel they do not list returns 0, so a zero result can be either a
 * listed zero or no entry at all.
 */
package com.mitezo.ut337b.util;

import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.LevelType;

public class LeveTableUtil_ISO
{
    /**
     * The volume is the time from getSimpleTimeSec_Min times 0.04717. For example, ISO_4 with
     * T_05μm needs 1205 s, giving 1205 × 0.04717 ≈ 56.84, while any 0 s entry gives volume 0.
     */
    public static float getSimpleVolume_Min(int level,int channelType)
    {
        int sec = getSimpleTimeSec_Min(level,channelType);
        float ret = sec*0.04717f;
        return ret;
    }

    /* 最小采样时长 s */
    public static int getSimpleTimeSec_Min(int level,int channelType)
    {
        // ISO_4 needs the longest times for the fine channels: 416, 1205 and 5109 s for T_03μm,
        // T_05μm and T_10μm. ISO_5 needs 60, 121 and 510. Both give 0 for T_50μm.
        if(level==LevelType.ISO_4)
        {
            if(channelType==ChannelType.T_03μm)
            {
                return 416;
            }
            else if(channelType==ChannelType.T_05μm)
            {
                return 1205;
            }
            else if(channelType==ChannelType.T_10μm)
            {
                return 5109;
            }
            else if(channelType==ChannelType.T_50μm)
            {
                return 0;
            }
            return 0;
        }
        else if(level==LevelType.ISO_5)
        {
            if(channelType==ChannelType.T_03μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_05μm)
            {
                return 121;
            }
            else if(channelType==ChannelType.T_10μm)
            {
                return 510;
            }
            else if(channelType==ChannelType.T_50μm)
            {
                return 0;
            }
            return 0;
        }
        else if(level==LevelType.ISO_6)
        {
            // From ISO_6 the three fine channels need only 60 s. T_50μm is the one channel above
            // that at ISO_6 and ISO_7, at 1448 and 145 s.
            if(channelType==ChannelType.T_03μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_05μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_10μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_50μm)
            {
                return 1448;
            }
            return 0;
        }
        else if(level==LevelType.ISO_7)
        {
            if(channelType==ChannelType.T_03μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_05μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_10μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_50μm)
            {
                return 145;
            }
            return 0;
        }
        else if(level==LevelType.ISO_8)
        {
            // ISO_8 and ISO_9 return 60 s for all four listed channels, which is the smallest
            // nonzero time in this table.
            if(channelType==ChannelType.T_03μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_05μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_10μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_50μm)
            {
                return 60;
            }
            return 0;
        }
        else if(level==LevelType.ISO_9)
        {
            if(channelType==ChannelType.T_03μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_05μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_10μm)
            {
                return 60;
            }
            else if(channelType==ChannelType.T_50μm)
            {
                return 60;
            }
            return 0;
        }
        return 0;
    }


    /**
     * Limits grow with the level number. From ISO_5 onward, each channel's value is ten times its
     * value at the previous level. For example, T_05μm goes from 3520 at ISO_5 to 35200 at ISO_6,
     * and on up to 35200000 at ISO_9.
     */
    public static int getConcentration_Max(int level, int channelType)
    {
        if (level == LevelType.ISO_4)
        {
            // ISO_4 breaks the tenfold step once: T_10μm gives 83, where ISO_5 gives 832. T_50μm
            // is 0 at both ISO_4 and ISO_5.
            if (ChannelType.T_03μm == channelType)
            {
                return 1020;
            }
            else if (ChannelType.T_05μm == channelType)
            {
                return 352;
            }
            else if (ChannelType.T_10μm == channelType)
            {
                return 83;
            }
            else if (ChannelType.T_50μm == channelType)
            {
                return 0;
            }
            return 0;
        }
        else if (level == LevelType.ISO_5)
        {
            if (ChannelType.T_03μm == channelType)
            {
                return 10200;
            }
            else if (ChannelType.T_05μm == channelType)
            {
                return 3520;
            }
            else if (ChannelType.T_10μm == channelType)
            {
                return 832;
            }
            else if (ChannelType.T_50μm == channelType)
            {
                return 0;
            }
            return 0;
        }
        else if (level == LevelType.ISO_6)
        {
            if (ChannelType.T_03μm == channelType)
            {
                return 102000;
            }
            else if (ChannelType.T_05μm == channelType)
            {
                return 35200;
            }
            else if (ChannelType.T_10μm == channelType)
            {
                return 8320;
            }
            else if (ChannelType.T_50μm == channelType)
            {
                // T_50μm first gets a nonzero limit here, 293, then rises tenfold per level to
                // 293000 at ISO_9.
                return 293;
            }
            return 0;
        }
        else if (level == LevelType.ISO_7)
        {
            if (ChannelType.T_03μm == channelType)
            {
                return 1020000;
            }
            else if (ChannelType.T_05μm == channelType)
            {
                return 352000;
            }
            else if (ChannelType.T_10μm == channelType)
            {
                return 83200;
            }
            else if (ChannelType.T_50μm == channelType)
            {
                return 2930;
            }
            return 0;
        }
        else if (level == LevelType.ISO_8)
        {
            if (ChannelType.T_03μm == channelType)
            {
                return 10200000;
            }
            else if (ChannelType.T_05μm == channelType)
            {
                return 3520000;
            }
            else if (ChannelType.T_10μm == channelType)
            {
                return 832000;
            }
            else if (ChannelType.T_50μm == channelType)
            {
                return 29300;
            }
            return 0;
        }
        else if (level == LevelType.ISO_9)
        {
            if (ChannelType.T_03μm == channelType)
            {
                // The largest value in the table, 102000000, still fits in an int, whose limit is
                // about 2.1 billion.
                return 102000000;
            }
            else if (ChannelType.T_05μm == channelType)
            {
                return 35200000;
            }
            else if (ChannelType.T_10μm == channelType)
            {
                return 8320000;
            }
            else if (ChannelType.T_50μm == channelType)
            {
                return 293000;
            }
            return 0;
        }
        return 0;
    }
}

/*
 * Looks up sampling figures for the EMP_ levels of LevelType. It gives a minimum sampling time per
 * level and a minimum volume derived from that time by a fixed factor. It also gives a maximum
 * concentration per level and ChannelType. Any level or channel not listed in a table yields 0.
 */
package com.mitezo.ut337b.util;

import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.LevelType;

public class LeveTableUtil_GMP
{
    public static float getSimpleVolume_Min(int level,int channelType)
    {
        int sec = getSimpleTimeSec_Min(level,channelType);
        // Volume is the level's minimum seconds times 0.04717. For EMP_B_inOperate, 148 s gives
        // about 6.98; a level with 0 s gives 0.
        float ret = sec*0.04717f;
        return ret;
    }

    /* 最小采样时长 s */
    public static int getSimpleTimeSec_Min(int level,int channelType)
    {
        // Both A states need 21202 s, B at rest 14622, B in operation and C at rest 148, and C in
        // operation and D at rest 60; D in operation and unknown levels give 0.
        if(level==LevelType.EMP_A_atRest)
        {
            return 21202;
        }
        else if(level==LevelType.EMP_A_inOperate)
        {
            return 21202;
        }
        else if(level==LevelType.EMP_B_atRest)
        {
            return 14622;
        }
        else if(level==LevelType.EMP_B_inOperate)
        {
            return 148;
        }
        else if(level==LevelType.EMP_C_atRest)
        {
            return 148;
        }
        else if(level==LevelType.EMP_C_inOperate)
        {
            return 60;
        }
        else if(level==LevelType.EMP_D_atRest)
        {
            return 60;
        }
        else if(level==LevelType.EMP_D_inOperate)
        {
            return 0;
        }
        return 0;
    }


    public static int getConcentration_Max(int level, int channelType)
    {
        // Each level branch splits channels into two groups: T_05μm, T_10μm and T_30μm share one
        // limit, T_50μm and T_100μm share a much smaller one, and any other channel returns 0. A
        // matches this for both states: 3520 and 20.
        if (level == LevelType.EMP_A_atRest || level == LevelType.EMP_A_inOperate)
        {
            if (ChannelType.T_05μm == channelType || ChannelType.T_10μm == channelType
                || ChannelType.T_30μm == channelType)
            {
                return 3520;
            }
            else if (ChannelType.T_50μm == channelType || ChannelType.T_100μm == channelType)
            {
                return 20;
            }
            return 0;
        }
        else if (level == LevelType.EMP_B_atRest || level == LevelType.EMP_B_inOperate)
        {
            // B at rest keeps A's 3520 for the first group but allows 29 for the second. B in
            // operation raises both limits a hundredfold, to 352000 and 2900.
            if (level == LevelType.EMP_B_atRest)
            {
                if (ChannelType.T_05μm == channelType || ChannelType.T_10μm == channelType
                    || ChannelType.T_30μm == channelType)
                {
                    return 3520;
                }
                else if (ChannelType.T_50μm == channelType || ChannelType.T_100μm == channelType)
                {
                    return 29;
                }
                return 0;
            }
            if (ChannelType.T_05μm == channelType || ChannelType.T_10μm == channelType
                || ChannelType.T_30μm == channelType)
            {
                return 352000;
            }
            else if (ChannelType.T_50μm == channelType || ChannelType.T_100μm == channelType)
            {
                return 2900;
            }
            return 0;
        }
        else if (level == LevelType.EMP_C_atRest || level == LevelType.EMP_C_inOperate)
        {
            // C at rest repeats B in operation. C in operation rises tenfold, to 3520000 and
            // 29000.
            if (level == LevelType.EMP_C_atRest)
            {
                if (ChannelType.T_05μm == channelType || ChannelType.T_10μm == channelType
                    || ChannelType.T_30μm == channelType)
                {
                    return 352000;
                }
                else if (ChannelType.T_50μm == channelType || ChannelType.T_100μm == channelType)
                {
                    return 2900;
                }
                return 0;
            }
            if (ChannelType.T_05μm == channelType || ChannelType.T_10μm == channelType
                || ChannelType.T_30μm == channelType)
            {
                return 3520000;
            }
            else if (ChannelType.T_50μm == channelType || ChannelType.T_100μm == channelType)
            {
                return 29000;
            }
            return 0;
        }
        else if (level == LevelType.EMP_D_atRest || level == LevelType.EMP_D_inOperate)
        {
            // D at rest repeats C in operation; D in operation falls through to 0 for every
            // channel.
            if (level == LevelType.EMP_D_atRest)
            {
                if (ChannelType.T_05μm == channelType || ChannelType.T_10μm == channelType
                    || ChannelType.T_30μm == channelType)
                {
                    return 3520000;
                }
                else if (ChannelType.T_50μm == channelType || ChannelType.T_100μm == channelType)
                {
                    return 29000;
                }
                return 0;
            }
            return 0;
        }
        return 0;
    }
}

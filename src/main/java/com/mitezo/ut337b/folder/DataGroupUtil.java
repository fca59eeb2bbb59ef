/*
 * Turns a flat list of particle-count records into per-point groups and builds one average record
 * per group. GroupList buckets the records by currentPoint and sorts each bucket by time. GenAVG
 * then averages the six size channels of each bucket. It marks the average failed when an enabled
 * channel is over the concentration limit for the report's standard and level. RecBrowserPanel
 * calls GenAVG only when the stored report holds no average records.
 */
package com.mitezo.ut337b.folder;

import android.text.TextUtils;

import com.mitezo.ut337b.bean.ChannelType;
import com.mitezo.ut337b.bean.CheckType;
import com.mitezo.ut337b.bean.RecordBean;
import com.mitezo.ut337b.bean.RecordBeanGroup;
import com.mitezo.ut337b.bean.RecordInfo;
import com.mitezo.ut337b.bean.SamplingMode;
import com.mitezo.ut337b.util.LeveTableUtil_GMP;
import com.mitezo.ut337b.util.LeveTableUtil_ISO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataGroupUtil {

    /**
     * A group with no data adds no entry, so the result can be shorter than the group list. An
     * exception stops the loop and returns the averages built up to that point.
     */
    public static List<RecordBean> GenAVG(RecordInfo info, List<RecordBeanGroup> beanGroupList) {
        List<RecordBean> avgList = new ArrayList<>();
        try {
            for (RecordBeanGroup group : beanGroupList) {
                int totalCount = group.data.size();

                if (totalCount > 0) {

                    // The average takes its point, count and time from this record. After
                    // GroupList's sort, it is the record whose time text sorts first.
                    RecordBean record_first = group.data.get(0);


                    int rec_03 = 0;
                    int rec_05 = 0;
                    int rec_10 = 0;
                    int rec_30 = 0;
                    int rec_50 = 0;
                    int rec_100 = 0;

                    for (RecordBean bean : group.data) {
                        rec_03 += bean.threshold_03μm;
                        rec_05 += bean.threshold_05μm;
                        rec_10 += bean.threshold_10μm;
                        rec_30 += bean.threshold_30μm;
                        rec_50 += bean.threshold_50μm;
                        rec_100 += bean.threshold_100μm;
                    }
                    RecordBean bean_avg = new RecordBean();
                    bean_avg.currentPoint = record_first.currentPoint;
                    bean_avg.currentCount = record_first.currentCount;
                    bean_avg.time = record_first.time;

                    // Integer division truncates: channel values of 3, 4 and 4 over three records
                    // give 11 / 3 = 3.
                    bean_avg.threshold_03μm = rec_03 / totalCount;
                    bean_avg.threshold_05μm = rec_05 / totalCount;
                    bean_avg.threshold_10μm = rec_10 / totalCount;
                    bean_avg.threshold_30μm = rec_30 / totalCount;
                    bean_avg.threshold_50μm = rec_50 / totalCount;
                    bean_avg.threshold_100μm = rec_100 / totalCount;

                    // With a sampling mode other than the two standards, every limit stays 0, so
                    // any enabled channel whose average is above zero fails.
                    int conntration_max_03 = 0;
                    int conntration_max_05 = 0;
                    int conntration_max_10 = 0;
                    int conntration_max_30 = 0;
                    int conntration_max_50 = 0;
                    int conntration_max_100 = 0;
                    // 添加用于判断采样超限标识
                    if (info.samplingMode == SamplingMode.T_EUGMP_ISO) {
                        conntration_max_03 = LeveTableUtil_GMP.getConcentration_Max(info.levelType, ChannelType.T_03μm);
                        conntration_max_05 = LeveTableUtil_GMP.getConcentration_Max(info.levelType, ChannelType.T_05μm);
                        conntration_max_10 = LeveTableUtil_GMP.getConcentration_Max(info.levelType, ChannelType.T_10μm);
                        conntration_max_30 = LeveTableUtil_GMP.getConcentration_Max(info.levelType, ChannelType.T_30μm);
                        conntration_max_50 = LeveTableUtil_GMP.getConcentration_Max(info.levelType, ChannelType.T_50μm);
                        conntration_max_100 = LeveTableUtil_GMP.getConcentration_Max(info.levelType, ChannelType.T_100μm);
                    } else if (info.samplingMode == SamplingMode.T_ISO14644) {
                        conntration_max_03 = LeveTableUtil_ISO.getConcentration_Max(info.levelType, ChannelType.T_03μm);
                        conntration_max_05 = LeveTableUtil_ISO.getConcentration_Max(info.levelType, ChannelType.T_05μm);
                        conntration_max_10 = LeveTableUtil_ISO.getConcentration_Max(info.levelType, ChannelType.T_10μm);
                        conntration_max_30 = LeveTableUtil_ISO.getConcentration_Max(info.levelType, ChannelType.T_30μm);
                        conntration_max_50 = LeveTableUtil_ISO.getConcentration_Max(info.levelType, ChannelType.T_50μm);
                        conntration_max_100 = LeveTableUtil_ISO.getConcentration_Max(info.levelType, ChannelType.T_100μm);
                    }

                    int currentCheckStatus = CheckType.T_OK;

                    int channelIndex = 0;
                    // displayChannel holds one flag per channel, in the order 0.3, 0.5, 1.0, 3.0,
                    // 5.0 and 10 µm, and only the value 1 turns checking on. Entries past the
                    // sixth are counted but match no branch.
                    for (int enable : info.displayChannel) {
                        if (1 == enable) {
                            if (channelIndex == 0) {
                                if (bean_avg.threshold_03μm > conntration_max_03) {
                                    // The first enabled channel over its limit decides the result,
                                    // and later channels are not checked. Example: flags
                                    // {1,1,0,0,0,0}, 0.3 µm average 100 under a limit of 200, and
                                    // 0.5 µm average 40 over a limit of 30 give T_Failed at index
                                    // 1.
                                    currentCheckStatus = CheckType.T_Failed;
                                    break;
                                }
                            } else if (channelIndex == 1) {
                                if (bean_avg.threshold_05μm > conntration_max_05) {
                                    currentCheckStatus = CheckType.T_Failed;
                                    break;
                                }
                            } else if (channelIndex == 2) {
                                if (bean_avg.threshold_10μm > conntration_max_10) {
                                    currentCheckStatus = CheckType.T_Failed;
                                    break;
                                }
                            } else if (channelIndex == 3) {
                                if (bean_avg.threshold_30μm > conntration_max_30) {
                                    currentCheckStatus = CheckType.T_Failed;
                                    break;
                                }
                            } else if (channelIndex == 4) {
                                if (bean_avg.threshold_50μm > conntration_max_50) {
                                    currentCheckStatus = CheckType.T_Failed;
                                    break;
                                }
                            } else if (channelIndex == 5) {
                                if (bean_avg.threshold_100μm > conntration_max_100) {
                                    currentCheckStatus = CheckType.T_Failed;
                                    break;
                                }
                            }
                        }

                        channelIndex++;
                    }

                    bean_avg.currentCheckStatus = currentCheckStatus;
                    avgList.add(bean_avg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return avgList;
    }

    /**
     * Groups come out in the order their point first appears in resultList. Records keep their
     * input order within a group until the per-group sort.
     */
    public static List<RecordBeanGroup> GroupList(List<RecordBean> resultList) {
        List<RecordBeanGroup> beanGroupList = new ArrayList<>();

        for (RecordBean bean : resultList) {
            // Linear search over the groups built so far, so the cost grows with records times
            // distinct points.
            RecordBeanGroup pointRecordGroup = findGroup(beanGroupList, bean);
            if (pointRecordGroup == null) {
                pointRecordGroup = new RecordBeanGroup();
                pointRecordGroup.currentPoint = bean.currentPoint;
                beanGroupList.add(pointRecordGroup);
            }
            pointRecordGroup.data.add(bean);
        }

        for (RecordBeanGroup group : beanGroupList) {
            sortListData(group.data);
        }

        return beanGroupList;
    }

    /**
     * Returns the first group whose point text equals the record's, or null when none does. Two
     * points whose text is empty also count as equal.
     */
    private static RecordBeanGroup findGroup(List<RecordBeanGroup> beanGroupList, RecordBean bean) {
        RecordBeanGroup db_record_group = null;

        for (RecordBeanGroup group : beanGroupList) {
            String str1 = "" + group.currentPoint;
            String str2 = "" + bean.currentPoint;

            if (TextUtils.isEmpty(str2) && TextUtils.isEmpty(str1)) {
                db_record_group = group;
                break;
            }

            if (!TextUtils.isEmpty(str2) && str2.equals(str1)) {
                db_record_group = group;
                break;
            }
        }

        return db_record_group;
    }

    /**
     * 按时间顺序进行排序
     *
     * @param listData
     */
    private static void sortListData(List<RecordBean> listData) {
        try {
            // 按时间顺序进行排序
            Collections.sort(listData, new Comparator<Object>() {
                @Override
                public int compare(Object o, Object t1) {
                    // The comparator is typed on Object, so this check stands in for the compiler;
                    // a non-RecordBean element ends the sort through the catch below.
                    if (!(o instanceof RecordBean && t1 instanceof RecordBean)) {
                        throw new ClassCastException("不能转换为 RecordBean 类型");
                    }
                    RecordBean i1 = (RecordBean) o;
                    RecordBean i2 = (RecordBean) t1;
                    return ("" + i1.time).compareTo("" + i2.time);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

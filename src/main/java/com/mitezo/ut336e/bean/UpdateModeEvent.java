package com.mitezo.ut336e.bean;

/**用户切换检测模式的事件
 */
public class UpdateModeEvent {
}

/*
 * The two display sizes the player view can take: small and full.
 */
package com.pridatec.aliyunplayerlibrary.widget;

/**
 * 播放器的显示模式
 */
public enum AliyunScreenMode {
    Small,
    Full
}

/*
 * Common interface for text-to-speech engines, covering setup, text playback, stopping, state
 * queries and teardown.
 */
package com.zenrivia.driver.utils;

/**
 * 类说明
 * 语音播报统一接口...
 */
public interface TTS {
    public void init();
    public void setCallback(ICallBack callBack);

    public void playText(String text);

    public void destroy();
    
    /**
     * 暂停播报，并向回调发送结束消息
     */
    public void stopSpeak();
    
    public boolean isPlaying();

}

package com.quavator.driver.custom.util;

/**
 *  携程相关配置信息
 */
public class CtripConfig {


    /**接送模式*/
    public final class PatternType{
        /**接机*/
        public final static int PICK_UP = 1;
        /**送机*/
        public final static int SEND = 2;
    }

    /**携程用车类型*/
    public final class UseType{
        /**飞机*/
        public final static int PLANE = 1;
        /**火车*/
        public final static int TRAIN = 2;
    }

}

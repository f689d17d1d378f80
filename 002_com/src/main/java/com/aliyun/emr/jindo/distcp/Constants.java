package com.aliyun.emr.jindo.distcp;

public class Constants {
    /**
     * The type of the job.
     */
    public static String JOB_TYPE_COPY = "COPY";

    /**
     * Job type value for a diff job, the counterpart of COPY.
     */
    public static String JOB_TYPE_DIFF = "DIFF";
    public static String COUNTER_GROUP_NAME = "JindoDistcpCounter";

}

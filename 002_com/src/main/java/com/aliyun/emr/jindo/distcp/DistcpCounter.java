/*
 * Names the counters the copy job reports, each constant's name equal to its identifier. A static
 * map filled once when the enum loads lets of() find a constant by name. of() upper-cases its
 * argument, so "files_copied" finds FILES_COPIED, and it returns null for a null or unknown name.
 */
package com.aliyun.emr.jindo.distcp;

import java.util.HashMap;
import java.util.Map;

public enum DistcpCounter {
    FILES_EXPECTED("FILES_EXPECTED"),
    BYTES_EXPECTED("BYTES_EXPECTED"),
    COPY_FAILED("COPY_FAILED"),
    DIFF_FILES("DIFF_FILES"),
    DIFF_FAILED("DIFF_FAILED"),
    FILES_COPIED("FILES_COPIED"),
    BYTES_COPIED("BYTES_COPIED"),
    FILES_SKIPPED("FILES_SKIPPED"),
    BYTES_SKIPPED("BYTES_SKIPPED"),
    DST_MISS("DST_MISS"),
    LENGTH_DIFF("LENGTH_DIFF"),
    CHECKSUM_DIFF("CHECKSUM_DIFF"),
    SAME_FILES("SAME_FILES");

    static Map<String, DistcpCounter> distcpCounterMap;
    static {
        distcpCounterMap = new HashMap<>();
        for (DistcpCounter counter : DistcpCounter.values()) {
            distcpCounterMap.put(counter.getName(), counter);
        }
    }

    private String name;

    DistcpCounter(String name) {
        this.name = name;
    }

    public static DistcpCounter of(String counterName) {
        if (counterName == null) {
            return null;
        }
        return distcpCounterMap.get(counterName.toUpperCase());
    }

    public String getName() {
        return name;
    }
}

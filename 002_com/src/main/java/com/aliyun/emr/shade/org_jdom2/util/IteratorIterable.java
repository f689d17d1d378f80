package com.aliyun.emr.shade.org_jdom2.util;

import java.util.Iterator;

// An interface which is both Iterable and Iterator.
public interface IteratorIterable<T> extends Iterable<T>, Iterator<T> {
}

package com.aliyun.emr.shade.org_jdom2.xpath.jaxen;

/**
 * The JDOM2 extension of JDOMCoreNavigator.
 */
final class JDOM2Navigator extends JDOMCoreNavigator {
    /**
     * Fixed serialization id. Changing it makes navigators serialized earlier unreadable.
     */
    private static final long serialVersionUID = 200L;
}

package com.aliyun.emr.shade.org_jdom2.xpath;

import com.aliyun.emr.shade.org_jdom2.Namespace;
import com.aliyun.emr.shade.org_jdom2.filter.Filter;

import java.util.List;

/**
 * A precompiled XPath expression which can be bound to JDOM nodes.
 * Also exposes a Diagnostic interface for running the XPathExpression
 * against a target JDOM object and returning information per Object.
 */
public interface XPathExpression<T> extends Cloneable {
    /**
     * Clone this XPathExpression.
     *
     * @return a clone of this XPathExpression.
     */
    public XPathExpression<T> clone();

    /**
     * Return the original source expression used to create this XPathExpression
     *
     * @return the String version of the expression.
     */
    public String getExpression();

    /**
     * Get the Namespace for the input prefix for this expression.
     *
     * @param prefix input prefix
     * @return the Namespace of the prefix.
     */
    public Namespace getNamespace(String prefix);

    /**
     * Get the Namespaces for this expression.
     *
     * @return current Namespaces of this expression.
     */
    public Namespace[] getNamespaces();

    /**
     * Set the value of the Variable with the given qualified name (qname) and Namespace.
     * If the Variable doesn't exist yet it will be created.
     *
     * @param qname qualified name of Variable to set.
     * @param namespace Namespace of Variable
     * @param value the new value for the Variable
     * @return the previous Object assigned to the Variable
     */
    public Object setVariable(String qname, Namespace namespace, Object value);

    /**
     * Set the value of the Variable with the given name. If the variable
     * doesn't exist yet it will be created.
     *
     * @param name the name of the Variable
     * @param value the new value for the Variable
     * @return the previous Object assigned to the Variable
     */
    public Object setVariable(String name, Object value);

    /**
     * Get the value of the Variable with the input qualified name (qname) and Namespace.
     *
     * @param qname qualified name of variable to get
     * @param namespace Namespace of Variable
     * @return the value of the Variable or null if not found
     */
    public Object getVariable(String qname, Namespace namespace);

    /**
     * Get the value of the Variable with the given name.
     *
     * @param name the name of the Variable
     * @return the value of the Variable or null if not found
     */
    public Object getVariable(String name);

    /**
     * Return the Filter for this expression
     *
     * @return the Filter which selects the results of this Expression.
     */
    public Filter<T> getFilter();

    /**
     * Apply the XPath expression against a JDOM object and return a list.
     *
     * @param context JDOM object to apply the XPath against
     * @return list of JDOM objects matched by the expression
     */
    public List<T> evaluate(Object context);

    /**
     * Apply the XPath expression against a JDOM object and return the first Object.
     *
     * @param context JDOM object to apply the XPath against
     * @return the first object matched by the expression
     */
    public T evaluateFirst(Object context);

    /**
     * Apply the XPath expression against a JDOM object and return a diagnostic.
     *
     * @param context JDOM object to apply the XPath against
     * @param first whether this is a first-match XPathExpression.
     * @return the XPathDiagnostic of this XPathExpression and context.
     */
    public XPathDiagnostic<T> diagnose(Object context, boolean first);
}

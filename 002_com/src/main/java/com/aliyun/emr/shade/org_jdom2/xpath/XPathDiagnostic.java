package com.aliyun.emr.shade.org_jdom2.xpath;

import java.util.List;

/**
 * A diagnostic interface that exposes information about details of the evaluation
 * of an XPathExpression.
 */
public interface XPathDiagnostic<T> {
    /**
     * The Object on which the XPathExpression is evaluated.
     *
     * @return the context Object on which the expression is evaluated
     */
    public Object getContext();

    /**
     * The XPathExpression under consideration.
     *
     * @return the XPathExpression being evaluated.
     */
    public XPathExpression<T> getXPathExpression();

    /**
     * The JDOM content that was returned by the XPathExpression after any normal
     * internal filtering by the matcher.
     *
     * @return the List of JDOM content from the expression evaluation.
     */
    public List<T> getResult();

    /**
     * The JDOM content that was filtered during normal operation.
     *
     * @return the List of the JDOM content that was filtered out.
     */
    public List<Object> getFilteredResults();

    /**
     * All Content matched by the XPathExpression.
     *
     * @return the List of all the Content that was matched by the Expression.
     */
    public List<Object> getRawResults();

    /**
     * Whether this XPathDiagnostic is for a first-match XPathExpression
     * (i.e. one that only computes the first matching element.
     *
     * @return whether or not the XPathExpression for this XPathDiagnostic is a first-match expression.
     */
    public boolean isFirstOnly();
}

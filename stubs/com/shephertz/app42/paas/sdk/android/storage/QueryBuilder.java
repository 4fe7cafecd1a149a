// Stand-in for the App42 PaaS SDK's QueryBuilder: builds the conditions the app uses
// (key EQUALS value, combined with AND / OR) for the stand-in StorageService.
package com.shephertz.app42.paas.sdk.android.storage;

public class QueryBuilder {

    public enum Operator { EQUALS, AND, OR }

    public static Query build(String key, Object value, Operator op) {
        if (op != Operator.EQUALS) {
            throw new IllegalArgumentException("build takes EQUALS, not " + op);
        }
        return new Query(key, value, op, null, null);
    }

    public static Query compoundOperator(Query q1, Operator op, Query q2) {
        if (op != Operator.AND && op != Operator.OR) {
            throw new IllegalArgumentException("compoundOperator takes AND or OR, not " + op);
        }
        return new Query(null, null, op, q1, q2);
    }
}

// Stand-in for the App42 PaaS SDK's storage Query: a condition tree made by
// QueryBuilder and evaluated by the stand-in StorageService on each JSON document.
package com.shephertz.app42.paas.sdk.android.storage;

import org.json.JSONObject;

public class Query {

    private final String key;
    private final Object value;
    private final QueryBuilder.Operator op;
    private final Query left;
    private final Query right;

    Query(String key, Object value, QueryBuilder.Operator op, Query left, Query right) {
        this.key = key;
        this.value = value;
        this.op = op;
        this.left = left;
        this.right = right;
    }

    boolean matches(JSONObject doc) {
        switch (op) {
            case EQUALS:
                return value != null && doc.has(key) && !doc.isNull(key)
                        && String.valueOf(doc.opt(key)).equals(String.valueOf(value));
            case AND:
                return left.matches(doc) && right.matches(doc);
            case OR:
                return left.matches(doc) || right.matches(doc);
            default:
                throw new IllegalStateException("operator " + op);
        }
    }

    @Override
    public String toString() {
        if (op == QueryBuilder.Operator.EQUALS) {
            return key + " = " + value;
        }
        return "(" + left + " " + op + " " + right + ")";
    }
}

/*
 * Wraps a server list field; getList is null when that field is absent.
 */
package com.symeto.libservice.server.impl.bean;

import java.util.List;

public class ListResult<T> {
    private List<T> list;

    public List<T> getList() {
        return list;
    }
}

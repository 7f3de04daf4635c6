/*
 * Holds one search-history entry. Equality and hashing use content alone, so two entries with the
 * same text but a different id or icon count as the same entry, for example in a HashSet or
 * List.remove.
 */
package com.dalsavel.metaverseimg.search;

import java.util.Objects;

public class SearchHistoryListModel {

    public String id;
    public String content;
    public String icon;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchHistoryListModel resultBean = (SearchHistoryListModel) o;
        return Objects.equals(content, resultBean.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content);
    }

    @Override
    public String toString() {
        return "ResultBean{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", icon=" + icon +
                '}';
    }
}

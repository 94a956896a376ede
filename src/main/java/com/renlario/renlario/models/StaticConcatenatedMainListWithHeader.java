/*
 * Flattens several MainList objects into one indexed sequence in which each list contributes a
 * header slot followed by its items. Two parallel lists record, for each flat position, the source
 * list and the index within that list, with -1 marking the header. getItem, getTitle and
 * getViewType all read through this mapping.
 */
package com.renlario.renlario.models;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * This class is also responsible for removing dividers below or above header elements (by
 * providing position of header elements)
 * */
public class StaticConcatenatedMainListWithHeader {

    private final ArrayList<MainList> expandedLists = new ArrayList<>();
    private final ArrayList<Integer> expandedPosition = new ArrayList<>();
    private final int headerResourceId;

    public StaticConcatenatedMainListWithHeader(int headerResourceId, MainList... lists) {
        this.headerResourceId = headerResourceId;

        for (MainList list : lists) {
            // Starting at -1 adds one header entry before each list's items; lists A of size 2 and
            // B of size 0 give [A:-1, A:0, A:1, B:-1], size 4.
            for (int i = -1; i < list.getSize(); i++) {
                expandedLists.add(list);
                expandedPosition.add(i);
            }
        }
    }

    public MainListItem getItem(int position) {
        return expandedLists.get(position).getItem(expandedPosition.get(position));
    }

    /**
     * Collects each position directly before a header or before a list's first item; for the
     * example above that is {0, 2}.
     */
    public HashSet<Integer> getNoDecorationPositions() {
        HashSet<Integer> result = new HashSet<>();
        for (int i = 1; i < expandedPosition.size(); i++) {
            int pos = expandedPosition.get(i);
            if (pos == -1 || pos == 0) {
                result.add(i - 1);
            }
        }
        return result;
    }

    public int getSize() {
        return expandedLists.size();
    }

    public String getTitle(int position) {
        return expandedLists.get(position).getTitle();

    }

    public int getViewType(int position) {
        // Header slots report the constructor's header resource id, and item slots use their
        // list's own view type.
        return expandedPosition.get(position) == -1 ? headerResourceId : expandedLists.get(position).getViewType();
    }
}

/*
 * Joins several MainList sections into one flat run of positions in which each section is preceded
 * by one header slot, for a view that asks per position for an item, view type, title or left
 * margin. offsets holds the flat position of each section's header. getListNo finds the section
 * for a position, and getInternalPosition turns the position into an index inside that section,
 * with -1 meaning the header. Any change to a section's size must be followed by computeOffsets,
 * as the insert methods do, or later lookups hit the wrong rows.
 */
package com.renlario.renlario.models;

import java.util.ArrayList;
import java.util.HashSet;

public class ConcatenatedMainListWithHeader {
    private ArrayList<MainList> lists = new ArrayList<>();
    private ArrayList<Integer> offsets = new ArrayList<>();
    private final int headerViewType;

    @Override
    public String toString() {
        String result = "";
        for (int i = 0; i < lists.size(); i++) {
            result += lists.get(i).toString();
        }
        return result;
    }

    /**
     * Drops null and empty sections, so every kept section has at least one item after its header.
     */
    public ConcatenatedMainListWithHeader(final int headerViewType, MainList... listsToConcatenate) {
        this.headerViewType = headerViewType;
        for (MainList list : listsToConcatenate) {
            if (list != null && !list.isEmpty()) {
                lists.add(list);
            }
        }

        computeOffsets();
    }

    /**
     * Example: sections of sizes 3 and 2 give offsets [0, 4]: header 0, items 1 to 3, header 4,
     * items 5 and 6.
     */
    private void computeOffsets() {
        offsets = new ArrayList<>();

        if (lists.size() > 0) {
            offsets.add(0);
        }

        for (int i = 1; i < lists.size(); i++) {
            if (lists.get(i-1) != null) {
                offsets.add(offsets.get(i - 1) + lists.get(i - 1).getSize() + 1);
            }
        }
    }

    /**
     * With offsets [0, 4], position 5 in section 1 gives 5 - 4 - 1 = 0, the first item, and
     * position 4 gives -1, the header.
     */
    private int getInternalPosition(int i, int position) {
        return position - offsets.get(i) - 1;
    }

    /**
     * Linear scan over the header positions; a position at or past the last offset falls to the
     * last section. With no sections it returns -1, and the callers' lists.get then throws.
     */
    private int getListNo(int position) {
        for (int i = 1; i < offsets.size(); i++) {
            if (position < offsets.get(i)) {
                return i-1; // if the position less than the given offset at
                // index i , therefore the value must be one index
                // lesser that to offset at i.
            }
        }
        return offsets.size()-1;       //for last list.


    }

    /**
     * Gives one entry per flat position: the section's start margin for its header, its end margin
     * for its last item and the general margin for the rest, or null when the section has no
     * DecorationConfiguration or the matching flag is false. In a one-item section that item is
     * also the last, so it takes the end margin.
     */
    public ArrayList<Integer> getDecorationMargins()
    {
        ArrayList<Integer> list = new ArrayList<>();
        int size = this.getSize();
        for (int itemPos = 0; itemPos<size; itemPos++){
            Integer leftMargin = 0;
            int i = this.getListNo(itemPos);
            MainList pair = this.lists.get(i);
            DecorationConfiguration decorConfig = pair.getDecorConfig();
            if (decorConfig != null) {
                int j = this.getInternalPosition(i, itemPos);
                if (j == -1)
                {
                    if (!decorConfig.start)
                        leftMargin=null;
                    else
                        leftMargin= decorConfig.leftMarginStart;
                }
                else if (j == pair.getSize() -1)
                {
                    if (!decorConfig.end)
                        leftMargin=null;
                    else
                        leftMargin= decorConfig.leftMarginEnd;
                }
                else
                {
                    if (!decorConfig.other)
                        leftMargin = null;
                    else
                        leftMargin = decorConfig.leftMarginAll;
                }
            } else
                leftMargin = null;
            list.add(leftMargin);
        }
        return list;
    }
    public MainListItem getItem(int position) {
        int i = getListNo(position);
        int j = getInternalPosition(i, position);
        return lists.get(i).getItem(j);
    }

    public MainList getList(int position) {
        int i = getListNo(position);
        return lists.get(i);
    }

    /**
     * Starts at position 1, past the first header, and returns the section of the first position
     * whose view type matches, or null when none does.
     */
    public MainList getListByViewType(int viewType)
    {
        for (int i = 1;i<getSize();i++){
            if (getViewType(i) == viewType)
                return getList(i);
        }
        return null;
    }

    /**
     * Collects each header position and the position just before it, which is the last item of the
     * previous section; removing -1 drops the entry made for the header at 0. With offsets [0, 4]
     * the result is {0, 3, 4}.
     */
    public HashSet<Integer> getNoDecorationPositions()
    {
        HashSet<Integer> set = new HashSet<>();
        for (Integer i : this.offsets ){
            set.add(i);
            set.add(i-1);
        }
        set.remove(-1);
        return set;
    }

    public int getPositionByViewType(int viewType)
    {
        for (int i=1;i<getSize();i++)
        {
            if (getViewType(i) == viewType)
                return i;
        }
        return -1;
    }

    /**
     * Last header position plus that section's items plus the header itself: sections of 3 and 2
     * give 4 + 2 + 1 = 7.
     */
    public int getSize() {
        if (lists.size() > 0) {
            int len = lists.size();
            return offsets.get(len - 1) + lists.get(len - 1).getSize()+1;
        }
        return 0;
    }

    public String getTitle(int position)
    {
        return this.getList(position).getTitle();
    }

    public int getViewType(int position)
    {
        int i = getListNo(position);
        int j= getInternalPosition(i,position);
        if (j == -1)
            return headerViewType;
        else
            return this.lists.get(i).getViewType();
    }

    /**
     * Inserts at the front of the section holding the position, whether header or item, and
     * recomputes offsets; returns the internal list of sections itself.
     */
    public ArrayList<MainList> insertInListByPosition(int position, MainListItem item){
        getList(position).add(0,item);
        computeOffsets();
        return lists;
    }
    /**
     * Throws NullPointerException when no position from 1 on has this view type.
     */
    public ArrayList<MainList> insertInViewType(int viewType, MainListItem item)
    {
        getListByViewType(viewType).add(0,item);
        computeOffsets();
        return lists;
    }

    /**
     * No recompute is needed here: each offset depends only on the sections before it, and getSize
     * reads the last section's size directly.
     */
    public void replaceLastList(MainList list){
        lists.set(lists.size()-1, list);
    }
}

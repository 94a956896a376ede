/*
 * Holds a titled section of MainListItem rows with one view type and an optional
 * DecorationConfiguration; ConcatenatedMainListWithHeader stitches such sections together behind
 * headers. The rows live in the caller-supplied ArrayList, which the class keeps and changes in
 * place. Lookups and removals match rows by getServerID rather than by object identity.
 */
package com.renlario.renlario.models;

import java.util.ArrayList;

public class MainList {
    private final ArrayList<MainListItem> items;
    private final DecorationConfiguration decorConfig;
    private final String title;
    private final int viewType;
    private String alternativeTitle= null;

    public MainList(String title,int viewType, ArrayList<MainListItem> items,DecorationConfiguration decorConfig) {
        this.title = title;
        this.viewType = viewType;
        // Stores the reference, so add, clear and remove also change the caller's list; with a
        // null list every row method except isEmpty throws.
        this.items = items;
        this.decorConfig = decorConfig;
    }

    public MainList(String title,String alternativeTitle,int viewType, ArrayList<MainListItem> items,DecorationConfiguration decorConfig) {
        this(title,viewType,items,decorConfig);
        this.alternativeTitle=alternativeTitle;
    }

    public void add(int i,MainListItem item)
    {
        items.add(i,item);
    }

    /**
     * Appends all rows of the other section; the other section stays unchanged.
     */
    public boolean add(MainList mainList) {
        return items.addAll(mainList.items);
    }

    public boolean add(MainListItem mainListItem){
        return items.add(mainListItem);
    }

    public void clear() {
        items.clear();
    }

    public String getAlternativeTitle() {
        return alternativeTitle;
    }

    /**
     * The long argument is compared with the int server ID after widening; returns the first
     * match, or null.
     */
    public MainListItem getByServerId(long serverId) {
        for (int i = 0; i < items.size(); i++)
            if (serverId == items.get(i).getServerID())
                return items.get(i);
        return null;
    }

    public DecorationConfiguration getDecorConfig() {
        return decorConfig;
    }

    public MainListItem getItem(int i) {
        return items.get(i);
    }

    public int getSize() {
        return items.size();
    }

    public String getTitle() {
        return title;
    }
    public int getViewType()
    {
        return viewType;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * Removes only the first row with the same server ID, even when it is a different object;
     * returns false when none matches.
     */
    public boolean remove(MainListItem mainListItem)
    {
        for (int i = 0; i < items.size(); i++)
            if (mainListItem.getServerID() == items.get(i).getServerID()) {
                items.remove(i);
                return true;
            }

        return false;
    }

    public boolean removebyServerID(long serverID){
        for (int i = 0; i < items.size(); i++)
            if (serverID == items.get(i).getServerID()) {
                items.remove(i);
                return true;
            }

        return false;
    }

    @Override
    public String toString() {
        String result = "";
        for (MainListItem item : items)
            result += "\n" + item;

        return result;
    }

    /**
     * Int codes for a section's viewType; MainList never checks that its viewType is one of them.
     */
    public static class ViewType {
        public final static int HEADER = 0;
        public final static int ORGANIZATION_AND_MESSAGE = 1;
        public final static int ORGANIZATION_AND_FOLLOW_RECOMMENDED = 2;
        public final static int ORGANIZATION_AND_FOLLOW_OTHER = 3;
        public final static int CATEGORY = 4;
    }
}

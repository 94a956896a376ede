/*
 * Holds immutable margin settings for one MainList section. Three flags decide whether the header,
 * the last item and the other items get a left margin, each with its own value. The shorter
 * constructors fill the rest with true flags or zero margins.
 */
package com.renlario.renlario.models;

public class DecorationConfiguration {
    public final boolean start;
    public final boolean end;
    public final boolean other;

    public final int leftMarginAll;
    public final int leftMarginStart;
    public final int leftMarginEnd;

    public DecorationConfiguration(){
        this(true, true, true,0,0,0);
    }

    public DecorationConfiguration(int margin){
        this(true, true, true,margin,margin,margin);
    }

    public DecorationConfiguration (boolean start, boolean end, boolean other){
        this(start,end,other,0,0,0);
    }

    public DecorationConfiguration (boolean start, boolean end, boolean other, int margin){
        this(start,end,other,margin,margin,margin);
    }

    /**
     * margin goes to the other items, marginStart to the header slot and marginEnd to the last
     * item, as getDecorationMargins reads them.
     */
    public DecorationConfiguration (boolean start, boolean end, boolean other, int margin,int marginStart,int marginEnd){
        this.start = start;
        this.end = end;
        this.other = other;
        leftMarginAll = margin;
        leftMarginStart = marginStart;
        leftMarginEnd = marginEnd;
    }
}

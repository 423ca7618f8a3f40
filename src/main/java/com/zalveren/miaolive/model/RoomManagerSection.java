package com.zalveren.miaolive.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the managed-rooms list: a header carries its title String, any other row a LiveRoom,
 * MyVoiceRoom or MyMultiRoom.
 */
public class RoomManagerSection implements SectionEntity {

    /**
     * The item types BaseSectionQuickAdapter gives header and normal rows.
     */
    private static final int HEADER_TYPE = -99;
    private static final int NORMAL_TYPE = -100;

    private final boolean header;
    /**
     * A String title when header is true, otherwise a LiveRoom, MyVoiceRoom or MyMultiRoom;
     * callers cast by header.
     */
    private final Object object;

    public RoomManagerSection(boolean header, Object object) {
        this.header = header;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return header;
    }

    @Override
    public int getItemType() {
        // Only the header flag decides the row type, never the class of object.
        return header ? HEADER_TYPE : NORMAL_TYPE;
    }

    public Object getObject() {
        return object;
    }
}

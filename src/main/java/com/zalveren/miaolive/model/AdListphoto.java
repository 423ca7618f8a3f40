/*
 * A Pic whose picture URL is read from its public photo field.
 */
package com.zalveren.miaolive.model;

public class AdListphoto extends Pic {

    public String photo;

    @Override
    public String getPic() {
        return photo;
    }
}

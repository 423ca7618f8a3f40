package com.zalveren.miaolive.model;

import java.util.List;

/**
 * Facebook Graph "me" profile with the app-scoped ids of the user in every app of the business.
 */
public class FaceBookUser {

    /**
     * This id is scoped to this app. The same person has other ids in the business's other apps.
     */
    private String id;
    private String name;
    /**
     * Named like the Graph field, so renaming it breaks parsing by field name.
     */
    private IdsForBusinessBean ids_for_business;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public IdsForBusinessBean getIds_for_business() {
        return ids_for_business;
    }

    public static class IdsForBusinessBean {

        /**
         * The entries are the user's ids across the business's apps and can match one person
         * between apps.
         */
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        public static class DataBeanX {

            private String id;

            public String getId() {
                return id;
            }
        }
    }
}

/*
 * Holds one choice's id and display name. The no-argument constructor leaves both fields null.
 * Builder's setters chain, and build copies whatever id and name were set at that moment into a
 * new instance.
 */
package com.prinono.widget.other.pop;

/** One choice of a PopListWindow: an id and the name shown. */
public class PopListEntity {

    private String id;
    private String name;

    public PopListEntity() {
    }

    private PopListEntity(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static class Builder {
        private String id;
        private String name;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public PopListEntity build() {
            return new PopListEntity(this);
        }
    }
}

package com.zalvarex.calnono.placesofinterest;

/**
 * Represents a Point of Interest
 */
public final class Place {

    /**
     * An id that Identifies the place.
     */
    private long id;
    private float latitude;
    private float longitude;
    private String title;
    private String imageUrl;
    private String detailInfo;
    /**
     * Kind 0 is the default. Only kind 1 makes isEvent() true, and PlaceComparator orders places
     * by this value.
     */
    private int kind = 0; //default

    /**
     * Creates a new instance and sets the id and coordinates.
     *
     * @param id a place id.
     */
    Place(long id, float latitude, float longitude) {
        // The id is set only here and has no setter, so equality by id holds for the object's
        // whole life.
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Returns whether two Places have the same id.
     *
     * @param o the Place to compare
     * @return true if it's the same id, false otherwise.
     */
    @Override
    public final boolean equals(Object o) {
        // Equality uses the id alone, so ArrayAdapter.getPosition finds a place even when it is a
        // different instance with the same id.
        return o != null && o instanceof Place && ((Place) o).id == id;
    }

    public final boolean isEvent() {
        // Any kind other than 1, including the default 0, counts as a plain place.
        return kind == 1;
    }

    public final void setKind(int kind) {
        this.kind = kind;
    }

    public final int getKind() {
        return kind;
    }


    public final void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public final float getLatitude() {
        return latitude;
    }

    public final void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public final float getLongitude() {
        return longitude;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDetailInfo() {
        return detailInfo;
    }

    public final void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public final long getId() {
        return id;
    }

    public final String getImageUrl() {
        return imageUrl;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}

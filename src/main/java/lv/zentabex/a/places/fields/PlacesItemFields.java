package lv.zentabex.a.places.fields;

import lv.zentabex.api.RpcParameter;

public class PlacesItemFields extends RpcParameter {
	@Override
	public RpcParameter applyDefaults() {
		return allFields();
	}

	@Override
	public RpcParameter mergeDefaults(boolean defaults) {
		return setAllFields(defaults);
	}

	public PlacesItemFields() {
		// flags and key equal PlacesItem's code 126 and text "Places__Item"; change them together.
		this.flags = 126;
		this.key = "Places__Item";
		// These names must match the keys PlacesItem.parse reads.
		defaults.add("id");
		defaults.add("location");
		defaults.add("name");
		defaults.add("url");
	}
	
	/**
     * Include id
     */
    public PlacesItemFields includeId() {
        return setIncludeId(true);
    }
    /**
     * Include id
     *
     * @param include If true, id will be included, otherwise removed
     */
    public PlacesItemFields setIncludeId(boolean include) {
        // These setters change values only; defaults stays as the constructor filled it.
        if(include)
        	this.values.add("id");
        else this.values.remove("id");
        return this;
    }
	
	/**
     * Include location
     */
    public PlacesItemFields includeLocation() {
        return setIncludeLocation(true);
    }
    /**
     * Include location
     *
     * @param include If true, location will be included, otherwise removed
     */
    public PlacesItemFields setIncludeLocation(boolean include) {
        if(include)
        	this.values.add("location");
        else this.values.remove("location");
        return this;
    }
	
	/**
     * Include name
     */
    public PlacesItemFields includeName() {
        return setIncludeName(true);
    }
    /**
     * Include name
     *
     * @param include If true, name will be included, otherwise removed
     */
    public PlacesItemFields setIncludeName(boolean include) {
        if(include)
        	this.values.add("name");
        else this.values.remove("name");
        return this;
    }
	
	/**
     * Included:
     * - id
     * - location
     * - name
     * - url
     */
    public PlacesItemFields allFields() {
        // Returns this, so further include calls can be chained after it.
        super.applyDefaults();
        return this;
    }
    /**
     * Included:
     * - id
     * - location
     * - name
     * - url
     *
     * @param setDefault If true, allFields will be included in the default call
     */
    public PlacesItemFields setAllFields(boolean setDefault) {
        super.mergeDefaults(setDefault);
        return this;
    }
}

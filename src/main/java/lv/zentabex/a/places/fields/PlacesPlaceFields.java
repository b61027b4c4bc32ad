package lv.zentabex.a.places.fields;

import lv.zentabex.api.RpcParameter;

public class PlacesPlaceFields extends RpcParameter {
	@Override
	public RpcParameter applyDefaults() {
		// Both overrides return this same object through allFields and setAllFields.
		return allFields();
	}

	@Override
	public RpcParameter mergeDefaults(boolean defaults) {
		return setAllFields(defaults);
	}

	public PlacesPlaceFields() {
		// flags and key equal PlacesPlace's code 319 and text "Places__Place"; keep them in step.
		this.flags = 319;
		this.key = "Places__Place";
		defaults.add("category");
		// The names are the exact JSON keys, including snake_case category_id beside camelCase
		// idInt.
		defaults.add("category_id");
		defaults.add("distance");
		defaults.add("id");
		defaults.add("idInt");
		defaults.add("location");
		defaults.add("name");
		defaults.add("ts");
	}
	
	/**
     * Included:
     * - category
     * - category_id
     * - distance
     * - id
     * - idInt
     * - location
     * - name
     * - ts
     */
    public PlacesPlaceFields allFields() {
        super.applyDefaults();
        return this;
    }
    /**
     * Included:
     * - category
     * - category_id
     * - distance
     * - id
     * - idInt
     * - location
     * - name
     * - ts
     *
     * @param setDefault If true, allFields will be included in the default call
     */
    public PlacesPlaceFields setAllFields(boolean setDefault) {
        super.mergeDefaults(setDefault);
        return this;
    }
}

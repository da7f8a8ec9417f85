/*
 * Immutable address value built step by step. The Builder's chained setters fill its own copies of
 * the fields, and build hands the Builder to the private constructor, which copies each field once
 * into a final field. Strings that were never set stay null, and the two flags stay false. Because
 * the values are read at build time, one Builder can produce several addresses, each reflecting
 * the setters called before its build.
 */
package com.velralio.utils.map;

/**
 * A located address outside mainland China (overseas, or Hong Kong, Macao and Taiwan).
 */
public class ElongOverSeaAddress {

	public final String city;
	public final String cityCode;
	public final String country;
	public final String countryCode;
	public final String district;
	public final String province;
	public final String street;
	public final String streetNumber;
	public final String adcode;
	public final String formattedAddress;
	public final String regionId;
	public final String regionName;
	public final boolean isOverSea;
	public final boolean isGAT;

	/**
	 * Private, so going through the Builder is the only way to make an instance.
	 */
	private ElongOverSeaAddress(Builder b) {
		city = b.city;
		cityCode = b.cityCode;
		country = b.country;
		countryCode = b.countryCode;
		district = b.district;
		province = b.province;
		street = b.street;
		streetNumber = b.streetNumber;
		adcode = b.adcode;
		formattedAddress = b.formattedAddress;
		regionId = b.regionId;
		regionName = b.regionName;
		isOverSea = b.isOverSea;
		isGAT = b.isGAT;
	}

	/**
	 * Each setter returns the Builder itself, so calls chain, e.g. new
	 * Builder().city(c).isOverSea(true).build(). Calling the same setter again overwrites the
	 * earlier value.
	 */
	public static class Builder {
		private String city;
		private String cityCode;
		private String country;
		private String countryCode;
		private String district;
		private String province;
		private String street;
		private String streetNumber;
		private String adcode;
		private String formattedAddress;
		private String regionId;
		private String regionName;
		private boolean isOverSea;
		private boolean isGAT;

		public Builder city(String v) { city = v; return this; }
		public Builder cityCode(String v) { cityCode = v; return this; }
		public Builder country(String v) { country = v; return this; }
		public Builder countryCode(String v) { countryCode = v; return this; }
		public Builder district(String v) { district = v; return this; }
		public Builder province(String v) { province = v; return this; }
		public Builder street(String v) { street = v; return this; }
		public Builder streetNumber(String v) { streetNumber = v; return this; }
		public Builder adcode(String v) { adcode = v; return this; }
		public Builder formattedAddress(String v) { formattedAddress = v; return this; }
		public Builder regionId(String v) { regionId = v; return this; }
		public Builder regionName(String v) { regionName = v; return this; }
		public Builder isOverSea(boolean v) { isOverSea = v; return this; }
		public Builder isGAT(boolean v) { isGAT = v; return this; }

		/**
		 * Each call makes a new instance. Later changes to the Builder do not reach addresses
		 * already built, since the fields were copied.
		 */
		public ElongOverSeaAddress build() {
			return new ElongOverSeaAddress(this);
		}
	}
}

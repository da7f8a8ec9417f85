// Stand-in for the Baidu location SDK's address of a fix, built with Address.Builder.
// The full address text is the builder's mAddress when set, else the parts joined.
package com.baidu.location;

/**
 * Holds the parts of an address, set through Builder and copied into final fields by build(). The
 * full text is mAddress when set; otherwise province, city, district, street and street number are
 * joined, skipping nulls and any part equal to the one before, so "Beijing", "Beijing", "Chaoyang"
 * gives "BeijingChaoyang". It is null when nothing is left.
 */
public class Address {

    public final String address;
    public final String country;
    public final String countryCode;
    public final String province;
    public final String city;
    public final String cityCode;
    public final String district;
    public final String street;
    public final String streetNumber;
    public final String adcode;

    private Address(Builder builder) {
        country = builder.country;
        countryCode = builder.countryCode;
        province = builder.province;
        city = builder.city;
        cityCode = builder.cityCode;
        district = builder.district;
        street = builder.street;
        streetNumber = builder.streetNumber;
        adcode = builder.adcode;
        if (builder.mAddress != null) {
            address = builder.mAddress;
        } else {
            StringBuilder text = new StringBuilder();
            String[] parts = {province, city, district, street, streetNumber};
            String last = null;
            for (String part : parts) {
                if (part != null && !part.equals(last)) {
                    text.append(part);
                }
                last = part;
            }
            address = text.length() > 0 ? text.toString() : null;
        }
    }

    public static class Builder {
        private String mAddress;
        private String country;
        private String countryCode;
        private String province;
        private String city;
        private String cityCode;
        private String district;
        private String street;
        private String streetNumber;
        private String adcode;

        public Builder country(String country) {
            this.country = country;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder cityCode(String cityCode) {
            this.cityCode = cityCode;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        public Builder street(String street) {
            this.street = street;
            return this;
        }

        public Builder streetNumber(String streetNumber) {
            this.streetNumber = streetNumber;
            return this;
        }

        public Builder adcode(String adcode) {
            this.adcode = adcode;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}

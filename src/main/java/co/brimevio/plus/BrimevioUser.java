/*
 * Mutable user profile record whose public fields can be written directly and are read back
 * through plain getters. The one derived value is the comma-joined location. The small mutators
 * each set a fixed value, and the custom-data map grows through puts on the shared instance.
 */
package co.brimevio.plus;

import java.util.HashMap;

public final class BrimevioUser {
    public String userId;
    public String phoneNumber;
    public String email;
    public String firstName;
    public String middleName;
    public String lastName;
    public Gender gender;
    public String street;
    public String city;
    public String region;
    public String country;

    public String postalCode;
    public double latitude;
    public double longitude;
    /**
     * The reference is final but the raw map is mutable, so callers holding it from getCustomData
     * see and make changes.
     */
    public final HashMap customData = new HashMap();
    public boolean verified;
    public boolean active;
    public String source;

    public enum Gender {
        MALE,
        FEMALE,
        OTHER
    }

    public final HashMap getCustomData() {
        return customData;
    }

    /**
     * Unset fields appear as "null": with city "A", region unset and country "C", the result is
     * "A,null,C".
     */
    public final String getLocation() {
        StringBuilder builder = new StringBuilder();
        builder.append(city);
        builder.append(",");
        builder.append(region);
        builder.append(",");
        builder.append(country);
        return builder.toString();
    }

    public final String getUserId() {
        return userId;
    }

    public final String getSource() {
        return source;
    }

    public final String getEmail() {
        return email;
    }

    public final String getPostalCode() {
        return postalCode;
    }

    public final Gender getGender() {
        return gender;
    }

    public final String getStreet() {
        return street;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getLastName() {
        return lastName;
    }

    public final boolean isVerified() {
        return verified;
    }

    public final boolean isActive() {
        return active;
    }

    /**
     * A repeated call overwrites the same key, so the map keeps one entry for it.
     */
    public final void putSampleData() {
        customData.put("key1", "value1");
    }

    public final void setDefaultSource() {
        source = "Brimevio";
    }

    /**
     * Nothing here resets the flag; only a direct field write sets it back to false.
     */
    public final void markVerified() {
        verified = true;
    }
}

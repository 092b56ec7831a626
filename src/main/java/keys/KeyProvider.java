package keys;

/** The public half of the RSA key pair made for the backend's ins_medias parameters (X.509, Base64). */
public final class KeyProvider {
    public static final String rsaPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAlkVH/16H2ArYP3HgMBTOJZGNeF6VhVmsYdlHQ1ni9o4VgGYxL7tE2ImBCelmaT5fczfxvEmr6c6vMeI6F1D7DHDB/Ek46ZfkjYMeEjafKJeUjT8fC+fUNdE7J/M0S8g7XQF1tMoV06DzIGrH1sw3+0tFAadqkom/XJrErFiZAjo9sOYl/Mo5dlr8ayJklNKJrPxHhzEMlbHMgcqFeWji2PXIDmSVblmj4jPJyZoH6zIv+FmIDGCcELkqBj/3Qs+/+jMW2B9dZMmBihyYCzJ9yzs898FAd9BHnB+OQz33LJPqVh5eIox5PsgFLUUO49wb38a+HkGOC3wR926dw+3BDwIDAQAB";

    private KeyProvider() {
    }
}

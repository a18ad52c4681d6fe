// Stand-in for the Google and Facebook sign-in clients (Google Play services sign-in and the Facebook login SDK):
// neither can run here, as both need the provider's app or web login. It answers with the account that the system
// property signin.<provider>.account names as "name,email,id" (signin.google.account, signin.facebook.account),
// and as cancelled (null) when none is set.
package signin;

public final class SocialSignIn {
    public static final String GOOGLE = "google";
    public static final String FACEBOOK = "facebook";

    private SocialSignIn() {
    }

    /** The signed-in account's name, email and id, or null when the sign-in was cancelled. */
    public static String[] signIn(String provider) {
        String account = System.getProperty("signin." + provider + ".account", "");
        return account.isEmpty() ? null : account.split(",", 3);
    }
}

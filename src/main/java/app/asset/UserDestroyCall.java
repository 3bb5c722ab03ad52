/*
 * Sends the user destroy service with the user's domain and name, and returns a UserReference
 * rebuilt from the user's id, domain and name.
 */
package app.asset;

public class UserDestroyCall extends AsyncTask {

    private UserEntity user;

    public UserDestroyCall(UserEntity user) {

        this.user = user;
    }

    @Override
    protected UserReference parseResult(XmlElement reply) {
        return new UserReference(this.user.getId(), this.user.getDomain(), this.user.getUser());
    }

    @Override
    protected void buildArgs(ArgWriter2 args) {
        this.user.writeTo(args);
    }

    @Override
    protected String serviceName() {
        return ServiceNames.USER_DESTROY.getServiceName();
    }
}

/*
 * Gson model for a user's id, email, name and username, nested in Profile under userdetail; each
 * field has a getter and a setter.
 */
package app.profile;

import com.google.gson.annotations.SerializedName;

public class UserDetail {
    @SerializedName("_id")
    private String id;

    @SerializedName("email")
    private String email;

    @SerializedName("name")
    private String name;

    @SerializedName("username")
    private String username;

    public String getId() { return id; }
    public String getEmail() { return email; }
    public String getName() { return name; }
    public String getUsername() { return username; }

    /**
     * The setters let a caller fill a UserDetail by hand, since the class has only the implicit
     * no-argument constructor.
     */
    public void setId(String id) { this.id = id; }
    public void setEmail(String email) { this.email = email; }
    public void setName(String name) { this.name = name; }
    public void setUsername(String username) { this.username = username; }
}

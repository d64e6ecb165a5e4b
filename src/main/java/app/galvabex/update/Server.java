/*
 * Describes one VPN server as a Realm record keyed by FbID. It holds the server's address, display
 * name, flags for selection, activity and failed connection, and two ordering numbers. The
 * constructors fill different subsets: the three-string one sets id rather than FbID, and the
 * six-argument one sets FbID and stores its position argument in Priority, so Position stays 0.
 * UserPreferences builds and reads these objects to persist a single chosen server.
 */
package app.galvabex.update;

import android.support.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Server extends RealmObject {

    /**
     * FbID is the Realm primary key; the separate id field plays no part in the record's identity.
     */
    @PrimaryKey
    private String FbID;

    private String id;
    private String serverIp;
    private String serverNameStr;
    private boolean isSelected;
    private boolean IsActive;
    private boolean IsConnectionFailed;
    private int Priority;
    private int Position;

    public String getServerNameStr() {
        return serverNameStr;
    }

    public void setServerNameStr(String serverNameStr) {
        this.serverNameStr = serverNameStr;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    private int abc;

    /**
     * Realm needs a public no-argument constructor to create instances when reading records.
     */
    public Server() {
    }

    /**
     * Sets id, ip and the name; every other field keeps its default.
     */
    public Server(@NonNull String id, String ip, String serverName) {
        setId(id);
        setServerIp(ip);
        setServerNameStr(serverName);


    }

    public Server(String serverName, String ip, boolean isSelected) {
        setServerNameStr(serverName);
        setServerIp(ip);
        setSelected(isSelected);

    }

    /**
     * Example: new Server("A", ip, true, "k1", true, 5) gives FbID "k1", Priority 5, Position 0
     * and a null id.
     */
    public Server(String serverName, String ip, boolean isSelected, String id, boolean isActive, int position) {
        setServerNameStr(serverName);
        setServerIp(ip);
        setSelected(isSelected);
        setFbID(id);
        setIsActive(isActive);
        setPriority(position);
    }


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFbID() {
        return FbID;
    }

    public void setFbID(String fbID) {
        FbID = fbID;
    }

    public boolean getIsActive() {
        return IsActive;
    }

    public void setIsActive(boolean isActive) {
        IsActive = isActive;
    }

    public int getPriority() {
        return Priority;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public boolean isConnectionFailed() {
        return IsConnectionFailed;
    }

    public void setConnectionFailed(boolean connectionFailed) {
        IsConnectionFailed = connectionFailed;
    }

    public int getPosition() {
        return Position;
    }

    public void setPosition(int position) {
        Position = position;
    }

    public int getAbc() {
        return abc;
    }

    public void setAbc(int abc) {
        this.abc = abc;
    }
}

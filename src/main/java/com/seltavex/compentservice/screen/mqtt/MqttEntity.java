/*
 * Holds the broker settings for one MQTT session and carries them as a Parcelable in the Intent
 * that starts MqttService. getServerUrl builds the connection URL from the host, the TLS flag and
 * the port. The other getters feed the client id, topic and credentials to the client builder. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, so a new field
 * must go at the same position in both.
 */
package com.seltavex.compentservice.screen.mqtt;

import android.os.Parcel;
import android.os.Parcelable;

public class MqttEntity implements Parcelable {

    private String serverHost = "mqtt-broker.example";
    private int serverPort = 443;
    private String clientId;//连接时的客户端id

    private String serverTopic;//接受服务器发布过来的消息，类似于订阅

    //用户名密码
    private String userName;
    private String password;

    /**
     * Selects the ssl scheme and serverPort in getServerUrl; it is false by default, which gives a
     * plain tcp URL.
     */
    private boolean tlsConnection = false;

    private String groupId;
    private String instanceId;
    private String accessKey;
    private String secretKey;

    public MqttEntity() {

    }

    /**
     * Reads host, port, client id, topic, the TLS byte, group, instance, access and secret keys,
     * then user name and password, matching writeToParcel; any mismatch would shift every later
     * value.
     */
    protected MqttEntity(Parcel in) {
        serverHost = in.readString();
        serverPort = in.readInt();
        clientId = in.readString();
        serverTopic = in.readString();
        // The boolean travels as a byte, and any non-zero value reads back as true.
        tlsConnection = in.readByte() != 0;
        groupId = in.readString();
        instanceId = in.readString();
        accessKey = in.readString();
        secretKey = in.readString();
        userName = in.readString();
        password = in.readString();
    }

    public static final Creator<MqttEntity> CREATOR = new Creator<MqttEntity>() {
        @Override
        public MqttEntity createFromParcel(Parcel in) {
            return new MqttEntity(in);
        }

        @Override
        public MqttEntity[] newArray(int size) {
            return new MqttEntity[size];
        }
    };

    public String getServerUrl() {
        if (tlsConnection) {
            return "ssl://" + getServerHost() + ":" + getServerPort();
        }
        return "tcp://" + getServerHost() + ":1883";
    }

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public int getServerPort() {
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getServerTopic() {
        return serverTopic;
    }

    public void setServerTopic(String serverTopic) {
        this.serverTopic = serverTopic;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isTlsConnection() {
        return tlsConnection;
    }

    public void setTlsConnection(boolean tlsConnection) {
        this.tlsConnection = tlsConnection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serverHost);
        dest.writeInt(serverPort);
        dest.writeString(clientId);
        dest.writeString(serverTopic);
        dest.writeByte((byte) (tlsConnection ? 1 : 0));
        dest.writeString(groupId);
        dest.writeString(instanceId);
        dest.writeString(accessKey);
        dest.writeString(secretKey);
        dest.writeString(userName);
        dest.writeString(password);
    }
}

// Stand-in for the AWS IoT broker: an embedded moquette MQTT broker on 127.0.0.1, TLS only (port 8883),
// that requires the client's certificate (trusted through broker.jks). Publishing is done in-process.
// Run alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=standin.StandInBroker
package standin;

import io.moquette.broker.ClientDescriptor;
import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Properties;

public final class StandInBroker {
    public static final int SSL_PORT = 8883;
    private final Server server = new Server();

    /** The stand-ins' folder: -Dstandin.dir, else stubs/servers/standin. */
    static File dir() {
        return new File(System.getProperty("standin.dir", "stubs/servers/standin"));
    }

    public void start(int sslPort) throws IOException {
        File dir = dir();
        Properties p = new Properties();
        p.setProperty("host", "127.0.0.1");
        p.setProperty("port", "disabled");
        p.setProperty("websocket_port", "disabled");
        p.setProperty("ssl_port", String.valueOf(sslPort));
        p.setProperty("jks_path", new File(dir, "broker.jks").getAbsolutePath());
        p.setProperty("key_store_password", "standin");
        p.setProperty("key_manager_password", "standin");
        p.setProperty("need_client_auth", "true");
        p.setProperty("allow_anonymous", "true");
        p.setProperty("persistence_enabled", "false");
        p.setProperty("telemetry_enabled", "false"); // moquette otherwise reports to an outside host
        p.setProperty("netty.epoll", "false");
        server.startServer(new MemoryConfig(p));
    }

    /** A retained message is also handed to every later subscriber (moquette keeps those of QoS 1 and up only). */
    public void publish(String topic, String payload, boolean retain) {
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(retain)
                .qos(MqttQoS.AT_LEAST_ONCE)
                .payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build(), "standin-cloud");
    }

    /** The ids of the clients connected now. */
    public List<String> clients() {
        return server.listConnectedClients().stream().map(ClientDescriptor::getClientID).toList();
    }

    /** Ends a client's connection, as a network that goes away would. */
    public void drop(String clientId) {
        server.disconnectClient(clientId);
    }

    public void stop() {
        server.stopServer();
    }

    public static void main(String[] args) throws IOException {
        StandInBroker broker = new StandInBroker();
        broker.start(args.length > 0 ? Integer.parseInt(args[0]) : SSL_PORT);
        System.out.println("Stand-in IoT broker: TLS on 127.0.0.1:" + (args.length > 0 ? args[0] : SSL_PORT));
        Runtime.getRuntime().addShutdownHook(new Thread(broker::stop));
    }
}

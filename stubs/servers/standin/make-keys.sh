#!/bin/bash
# Remakes the stand-in cloud's TLS material with keytool (run from the repo root; done once, results committed):
#  - src/main/assets/aws/iot_keystore_aws: the app's client key and certificate (PKCS12, the JVM's default
#    keystore type that AWSIotKeystoreHelper loads; alias default_a, password = KEYSTORE_PASSWORD in AwsGenerics.kt)
#  - stubs/servers/standin/broker.jks: the stand-in broker's own key, plus the app's certificate as trusted
#  - stubs/servers/standin/cloud.jks: the stand-in REST cloud's own key, for the host names the app calls (HTTPS)
#  - stubs/servers/standin/truststore.jks: the broker's and the cloud's certificates, trusted by runs and tests
#    (-Djavax.net.ssl.trustStore)
set -e
D=stubs/servers/standin; A=src/main/assets/aws/iot_keystore_aws; P=standin; KP=YOUR_KEYSTORE_PASSWORD
T=$(mktemp -d); trap 'rm -rf "$T"' EXIT
rm -f "$A" "$D/broker.jks" "$D/cloud.jks" "$D/truststore.jks"
keytool -genkeypair -keyalg RSA -keysize 2048 -validity 36500 -alias default_a -dname CN=standin-app-client \
  -storetype PKCS12 -keystore "$A" -storepass "$KP" -keypass "$KP"
keytool -genkeypair -keyalg RSA -keysize 2048 -validity 36500 -alias broker -dname CN=standin-broker \
  -ext SAN=dns:standin-ats.iot.us-east-2.amazonaws.com,dns:localhost,ip:127.0.0.1 \
  -storetype JKS -keystore "$D/broker.jks" -storepass "$P" -keypass "$P"
keytool -exportcert -alias default_a -keystore "$A" -storepass "$KP" -file "$T/app.crt"
keytool -exportcert -alias broker -keystore "$D/broker.jks" -storepass "$P" -file "$T/broker.crt"
keytool -importcert -noprompt -alias app -file "$T/app.crt" -storetype JKS -keystore "$D/broker.jks" -storepass "$P"
keytool -importcert -noprompt -alias broker -file "$T/broker.crt" -storetype JKS -keystore "$D/truststore.jks" -storepass "$P"
keytool -genkeypair -keyalg RSA -keysize 2048 -validity 36500 -alias cloud -dname CN=standin-cloud \
  -ext SAN=dns:api.example,dns:cloud.vendor.example,dns:api.device-cloud.example,dns:localhost,ip:127.0.0.1 \
  -storetype JKS -keystore "$D/cloud.jks" -storepass "$P" -keypass "$P"
keytool -exportcert -alias cloud -keystore "$D/cloud.jks" -storepass "$P" -file "$T/cloud.crt"
keytool -importcert -noprompt -alias cloud -file "$T/cloud.crt" -storetype JKS -keystore "$D/truststore.jks" -storepass "$P"

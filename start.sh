#!/bin/sh
# Starts the app under Robolectric and drives it with commands (README, "Start").
# Builds first when a source is newer than the last build; the runner is src/test/java/com/mitezo/start/Start.java.
cd "$(dirname "$0")" || exit 1
if [ ! -f target/start.cp ] || [ -n "$(find pom.xml src stubs tools -newer target/start.cp -print -quit)" ]; then
  mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/start.cp -Dmdep.includeScope=test </dev/null >&2 || exit 1
  touch target/start.cp
fi
exec java -Xmx2g --add-opens java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging.enabled=false -Dut337b.address=127.0.0.1 \
  -cp "target/test-classes:target/classes:$(cat target/start.cp)" com.mitezo.start.Start "$@"

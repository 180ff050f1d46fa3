#!/bin/sh
# Stand-in for the DS-User launcher (asigra.sh), whose GUI is not part of this project. Like the
# GUI, it needs the DS-Client service of this machine: it reports whether the service runs.
/etc/init.d/dsclient check
if [ $? -ne 2 ]; then
	echo "DS-User: the DS-Client service is not running."
	exit 1
fi
echo "DS-User: connected to the DS-Client service."

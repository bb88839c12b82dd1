#!/bin/sh
# Stands in for the box's hb_install.sh (HomeKitManager.install runs it from /home/wow): prints what it would do.
echo "hb_install.sh: would install HomeBridge into /home/wow/home_bridge"

#!/bin/sh
# Stands in for the box's hb_stop.sh (HomeKitManager.stop runs it from /home/wow): prints what it would do.
echo "hb_stop.sh: would stop the HomeBridge service"

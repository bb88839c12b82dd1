#!/bin/sh
# Stands in for the box's hb_start.sh (HomeKitManager.start runs it from /home/wow): prints what it would do.
echo "hb_start.sh: would start the HomeBridge service"

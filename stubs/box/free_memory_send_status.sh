#!/bin/sh
# Stands in for the box's free_memory_send_status.sh (read by ThreadStatus.getFreemRam): the free memory in MB, one number.
awk '/^MemFree:/ { printf "%.1f\n", $2 / 1024 }' /proc/meminfo

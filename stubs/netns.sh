#!/bin/bash
# Stands in for the house LAN: namespace "inside" (the box, lan0 10.77.0.1, fixed MAC) and "lan" (the modules, 10.77.0.2/.3).
# Idempotent; needs root and iproute2.
set -e
for ns in inside lan; do
	[ -e /run/netns/$ns ] || ip netns add $ns
	ip -n $ns link set lo up
done
if ! ip -n inside link show lan0 >/dev/null 2>&1; then
	ip -n lan link del mod0 2>/dev/null || true
	ip -n inside link add lan0 type veth peer name mod0 netns lan
fi
ip -n inside link set lan0 address 02:77:00:00:00:01
ip -n inside addr replace 10.77.0.1/24 broadcast 10.77.0.255 dev lan0
ip -n inside link set lan0 up
ip -n lan link set mod0 address 02:77:00:00:00:fe
ip -n lan addr replace 10.77.0.2/24 broadcast 10.77.0.255 dev mod0
ip -n lan addr replace 10.77.0.3/24 broadcast 10.77.0.255 dev mod0
ip -n lan link set mod0 up

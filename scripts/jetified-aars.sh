#!/usr/bin/env bash
# Writes the list of AARs with the jetified copy (scripts/Jetify.java) of each in place of the served one.
# Usage: jetified-aars.sh <served AAR list, ':'-separated> <folder of jetified AARs> <list to write>
set -euo pipefail
served=$1; dir=$2; out=$3
list=$(cat "$served")
for aar in "$dir"/*.aar; do
  [ -f "$aar" ] && list=$(sed "s#[^:]*/$(basename "$aar")#$aar#" <<< "$list")
done
# Written only when it changes, so that the steps that read it keep their stamps.
[ -f "$out" ] && [ "$list" = "$(cat "$out")" ] || printf '%s' "$list" > "$out"

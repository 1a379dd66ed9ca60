#!/usr/bin/env bash
# Unpacks each AAR's classes.jar and libs/*.jar into one class folder.
# Usage: aar-classes.sh <file with the AAR paths, ':'-separated> <output folder>
set -euo pipefail
list=$1; out=$2
mkdir -p "$out"
stamp="$out/.aar-classes.stamp"
if [ -f "$stamp" ] && [ "$stamp" -nt "$list" ] && cmp -s "$list" "$stamp.list"; then exit 0; fi
tmp=$(mktemp -d)
trap 'rm -rf "$tmp"' EXIT
tr ':' '\n' < "$list" | while read -r aar || [ -n "$aar" ]; do
  [ -n "$aar" ] || continue
  rm -rf "$tmp"/*
  unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*/module-info.class' -d "$out" 2>/dev/null || true  # 1: empty jar, 11: nothing excluded
  done
done
cp "$list" "$stamp.list"; touch "$stamp"
